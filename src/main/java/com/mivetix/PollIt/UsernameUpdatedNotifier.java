/*
 * Runs on the UI thread with the reply to a username update and shows the matching text in a
 * LoadingDialog whose only button is an Ok dismiss.
 */
package com.mivetix.PollIt;

class UsernameUpdatedNotifier implements Runnable {
	
	final UsernameUpdateTask task;
	final String response;
	
	UsernameUpdatedNotifier(UsernameUpdateTask updateTask, String resp) {
		task = updateTask;
		response = resp;
	}
	
	public void run() {
		LoadingDialog dialog = new LoadingDialog(task.activity);
		// Failures are answered as the guest upgrade's rename answers them (RegisterErrorRunnable).
		if (response.equals("true")) {
			dialog.setMessage("Your username has been updated.");
		} else if (response.equals("exists")) {
			dialog.setMessage("Username already exists.");
		} else if (response.equals("") || response.equals("false")) {
			dialog.setMessage("Something went wrong... Try again.");
		} else {
			// Any other reply is shown as it is, for example the task's own "Fill out a username."
			// for a blank name.
			dialog.setMessage(response);
		}
		dialog.setOkVisible(false);
		dialog.setDismissText("Ok");
		dialog.show();
	}
	
}
