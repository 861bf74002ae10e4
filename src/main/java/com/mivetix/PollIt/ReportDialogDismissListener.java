/*
 * Handler for the report dialog's Dismiss button. It takes no action of its own, so a press only
 * closes the dialog, as AlertDialog buttons do by default.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class ReportDialogDismissListener implements DialogInterface.OnClickListener {
	final ReportResultDialog parent;
	ReportDialogDismissListener(ReportResultDialog parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
		
	}
}
