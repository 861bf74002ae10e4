/*
 * Dialog button handler tied to a report dialog runnable; its onClick ignores the dialog and
 * button and does nothing.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class DialogNoOpListener implements DialogInterface.OnClickListener {
    final ReportDialogRunnable owner;

    DialogNoOpListener(ReportDialogRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No op
    }
}
