/*
 * Shows the report confirmation dialog, which ReportPollTask posts to the UI thread after the
 * report request returns. The dialog's context comes through the task, its menu listener and that
 * listener's parent fragment, and its single button just closes it.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;

/**
 * Shows thanks for report dialog
 *
 */
class ReportThanksRunnable implements Runnable {
    final ReportPollTask parent;

    ReportThanksRunnable(ReportPollTask parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        AlertDialog.Builder reportDialogBuilder = new AlertDialog.Builder(parent.listener.parent.fragment.getActivity());
        reportDialogBuilder.setTitle("Report");
        reportDialogBuilder.setMessage("Thank you!" + "\n\n" + "Your report for this poll was successfully submitted and will be reviewed shortly.");
        reportDialogBuilder.setPositiveButton("Dismiss", new ReportDismissListener(this));

        AlertDialog reportDialog = reportDialogBuilder.create();
        reportDialog.show();
    }
}
