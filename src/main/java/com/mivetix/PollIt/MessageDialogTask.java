/*
 * Shows a fetched announcement on the UI thread at most once per id. MessageDialogListener decides
 * what the OK button opens.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

class MessageDialogTask implements Runnable {

	final MessageFetchTask task;
	final String id;
	final String message;
	final String buttonText2;
	final String buttonText;
	final String packageName;
	final String url;
	
	MessageDialogTask(MessageFetchTask tsk, String i, String msg, String btnText2, String btnText, String pkg, String u) {
		task = tsk;
		id = i;
		message = msg;
		buttonText2 = btnText2;
		buttonText = btnText;
		packageName = pkg;
		url = u;
	}
	
	public void run() {
		final SharedPreferences prefs = task.activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
		// The shown flag is committed before the dialog opens. The message is therefore not
		// repeated, even if it is closed without a choice.
		if (prefs.getBoolean("didShowMessageForID" + id, false) != true) {
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean("didShowMessageForID" + id, true);
			e.commit();
			LoadingDialog dialog = new LoadingDialog(task.activity);
			dialog.setMessage(message);
			dialog.setDismissText(buttonText2);
			dialog.setOkText(buttonText);
			// An empty second button text hides the dismiss button, leaving only OK.
			dialog.setDismissVisible(!buttonText2.equals(""));
			dialog.addCallback(new MessageDialogListener(this));
			dialog.show();
		}
	}
	
}
