/*
 * Handles the Cancel button of the follow confirmation dialog. It takes no action, so only the
 * dialog's standard dismissal happens.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final FollowDialogRunnable dialogTask;

    CancelClickListener(FollowDialogRunnable dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }

}
