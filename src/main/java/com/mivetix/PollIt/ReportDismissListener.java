/*
 * Handles the Dismiss button of the report thanks dialog; onClick does nothing, since AlertDialog
 * closes itself after a button click.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

/**
 * Report dialog dismissal click listener
 *
 */
class ReportDismissListener implements DialogInterface.OnClickListener {
    final ReportThanksRunnable parent;

    ReportDismissListener(ReportThanksRunnable parent) {
        this.parent = parent;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
