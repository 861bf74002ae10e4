/*
 * Sends the typed email, URL-encoded, along with the user ID, then posts the confirmation to the
 * UI thread without checking the reply.
 */
package com.mivetix.PollIt;

class EmailUpdateTask implements Runnable {

	final EmailUpdateCallback callback;
	
	EmailUpdateTask(EmailUpdateCallback cb) {
		callback = cb;
	}
	
	public void run() {
		ApiClient.requestUser("query=setUserEmail&userID=" + callback.emailPrompt.activity.userId + "&email=" + ApiClient.urlEncode(callback.dialog.getInput()));
		callback.emailPrompt.activity.runOnUiThread(new EmailUpdatedNotifier(this));
	}
	
}
