/*
 * Handles confirm on the optional update dialog by opening the store page for this app's own
 * package name.
 */
package com.mivetix.PollIt;

class ReleaseDialogListener implements DialogCallback {
	
	final ReleaseDialogTask releaseDialog;
	
	ReleaseDialogListener(ReleaseDialogTask rt) {
		releaseDialog = rt;
	}
	
	@Override
	public void onCancel() {}
	
	@Override
	public void onConfirm() {
		releaseDialog.task.activity.openPlayStore(releaseDialog.task.activity.getPackageName());
	}

}
