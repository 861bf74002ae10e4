/*
 * LoadingDialog calls this pair: onConfirm for the OK button and onCancel for the dismiss button.
 */
package com.mivetix.PollIt;

public interface DialogCallback {
	public void onConfirm();

	public void onCancel();
}
