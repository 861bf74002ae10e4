package com.mivetix.PollIt;

/**
 * Receives LoadingDialog button clicks. Both methods run before any automatic hide.
 */
public interface DialogCallback {
	public void onOk();

	public void onDismiss();
}
