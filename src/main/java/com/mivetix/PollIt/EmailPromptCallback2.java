package com.mivetix.PollIt;

class EmailPromptCallback2 implements DialogCallback {
	
	final EmailPromptListener emailPrompt;
	final LoadingDialog dialog;
	
	EmailPromptCallback2(EmailPromptListener ep, LoadingDialog ld) {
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
