package com.mivetix.PollIt;

class EmailUpdatedNotifier implements Runnable {
	
	final EmailUpdateTask task;
	
	EmailUpdatedNotifier(EmailUpdateTask updateTask) {
		task = updateTask;
	}
	
	public void run() {
		LoadingDialog dialog2 = new LoadingDialog(task.callback.emailPrompt.activity);
		dialog2.setMessage("Your email has been updated.");
		dialog2.setOkVisible(false);
		dialog2.setDismissText("Ok");
		dialog2.show();
	}
	
}
