/*
 * Shows the confirmation with the OK button hidden and the dismiss button relabelled "Ok", leaving
 * a single button.
 */
package com.mivetix.PollIt;

class EmailUpdatedNotifier implements Runnable {
	
	final EmailUpdateTask task;
	
	EmailUpdatedNotifier(EmailUpdateTask updateTask) {
		task = updateTask;
	}
	
	public void run() {
		LoadingDialog dialog = new LoadingDialog(task.callback.emailPrompt.activity);
		dialog.setMessage("Your email has been updated.");
		dialog.setOkVisible(false);
		dialog.setDismissText("Ok");
		dialog.show();
	}
	
}
