/*
 * Background check that asks the server whether the service is up for this user. If it is not,
 * ScreenSlidePagerActivity is replaced with ServiceUnavailableActivity. It must run off the UI
 * thread, because post returns the reply synchronously.
 */
package com.mivetix.PollIt;

import android.content.Intent;

class HomeServiceCheckTask implements Runnable {
	
	final ScreenSlidePagerActivity activity;
	
	HomeServiceCheckTask(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	public void run() {
		final String res = ApiClient.post("http://polls.example/PollIt/php/info.php", "query=checkService&clientUserID=" + activity.userId);
		// Only the exact replies "false" and "" trigger the switch. Any other reply leaves the
		// activity running.
		if (res.equals("false")) {
			Intent intent = new Intent(activity, ServiceUnavailableActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (res.equals("")) {
			// an empty response means the server could not be reached
			Intent intent = new Intent(activity, ServiceUnavailableActivity.class);
			intent.putExtra("noInternet", true);
			activity.startActivity(intent);
			activity.finish();
		}
	}
}
