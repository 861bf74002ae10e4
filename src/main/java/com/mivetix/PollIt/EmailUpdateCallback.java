/*
 * On confirm, runs EmailUpdateTask on a new thread and passes itself, so the task can reach the
 * prompt and the dialog. Cancel does nothing.
 */
package com.mivetix.PollIt;

class EmailUpdateCallback implements DialogCallback {
	
	final EmailPromptListener emailPrompt;
	final LoadingDialog dialog;
	
	EmailUpdateCallback(EmailPromptListener ep, LoadingDialog ld) {
		emailPrompt = ep;
		dialog = ld;
	}
	
	@Override
	public void onCancel() {}
	
	@Override
	public void onConfirm() {
		new Thread(new EmailUpdateTask(this)).start();
	}
}
