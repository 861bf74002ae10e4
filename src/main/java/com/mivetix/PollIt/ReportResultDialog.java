/*
 * Runs on the UI thread after a report is sent and shows a thank-you AlertDialog. The dialog is
 * built on the fragment's activity, reached through the ReportTask and its menu listener.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;

class ReportResultDialog implements Runnable {
	final ReportTask parent;
	ReportResultDialog(ReportTask parent) {
		this.parent = parent;
	}
	@Override
	public void run() {
		AlertDialog.Builder builder = new AlertDialog.Builder(parent.menuListener.owner.activity.getActivity());
		builder.setTitle("Report");
		builder.setMessage("Thank you!\n\nYour report for this poll was successfully submitted and will be reviewed shortly.");
		builder.setPositiveButton("Dismiss", new ReportDialogDismissListener(this));
		AlertDialog dialog = builder.create();
		dialog.show();
		
	}
}
