/*
 * Handles confirm on the announcement dialog. It opens the store page when a package name is
 * given, otherwise the URL, and does nothing when both are empty.
 */
package com.mivetix.PollIt;

class MessageDialogListener implements DialogCallback {
	
	final MessageDialogTask messageDialog;
	
	MessageDialogListener(MessageDialogTask md) {
		messageDialog = md;
	}
	
	@Override
	public void onCancel() {}
	
	@Override
	public void onConfirm() {
		if (!messageDialog.packageName.equals("")) {
			messageDialog.task.activity.openPlayStore(messageDialog.packageName);
		} else if (!messageDialog.url.equals("")) {
			messageDialog.task.activity.openUrl(messageDialog.url);
		}
	}

}
