package com.mivetix.PollIt;

class UsernameUpdatedNotifier implements Runnable {
	
	final UsernameUpdateTask task;
	final String response;
	
	UsernameUpdatedNotifier(UsernameUpdateTask updateTask, String resp) {
		task = updateTask;
		response = resp;
	}
	
	public void run() {
		LoadingDialog dialog2 = new LoadingDialog(task.activity);
		// Failures are answered as the guest upgrade's rename answers them (RegisterErrorRunnable).
		if (response.equals("true")) {
			dialog2.setMessage("Your username has been updated.");
		} else if (response.equals("exists")) {
			dialog2.setMessage("Username already exists.");
		} else if (response.equals("") || response.equals("false")) {
			dialog2.setMessage("Something went wrong... Try again.");
		} else {
			dialog2.setMessage(response);
		}
		dialog2.setOkVisible(false);
		dialog2.setDismissText("Ok");
		dialog2.show();
	}
	
}
