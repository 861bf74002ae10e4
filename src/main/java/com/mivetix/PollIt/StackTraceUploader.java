/*
 * Acts as a dialog callback. Confirming starts a new thread that uploads the given stack trace,
 * URL-encoded, with a fixed build string and the device's SDK level. Cancelling does nothing.
 */
package com.mivetix.PollIt;

import android.os.Build;

class StackTraceUploader implements Runnable, DialogCallback {
	
	final ScreenSlidePagerActivity activity;
	final String stackTrace;
	
	StackTraceUploader(ScreenSlidePagerActivity act, String st) {
		activity = act;
		stackTrace = st;
	}
	
	@Override
	public void onCancel() {}

	@Override
	public void onConfirm() {
		new Thread(this).start();
	}

	public void run() {
		ApiClient.requestUser("query=uploadStackTrace&stackTrace=" + ApiClient.urlEncode(stackTrace) + "&build=" + "86" + "&androidBuild=" + Build.VERSION.SDK_INT);
	}
	
}
