/*
 * Handles confirm on the required-update dialog by opening the store page for this app's own
 * package name.
 */
package com.mivetix.PollIt;

class MinReleaseDialogListener implements DialogCallback {
	
	final ReleaseDialogTask releaseDialog;
	
	MinReleaseDialogListener(ReleaseDialogTask rt) {
		releaseDialog = rt;
	}
	
	@Override
	public void onCancel() {}
	
	@Override
	public void onConfirm() {
		releaseDialog.task.activity.openPlayStore(releaseDialog.task.activity.getPackageName());
	}

}
