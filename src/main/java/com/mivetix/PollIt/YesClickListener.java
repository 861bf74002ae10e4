/*
 * Registered for the follow dialog's Yes button but takes no action. DialogShowListener sets its
 * own listener on the shown button, which takes over the click.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class YesClickListener implements DialogInterface.OnClickListener {

    final FollowDialogRunnable dialogTask;

    YesClickListener(FollowDialogRunnable dialogTask) {
        this.dialogTask = dialogTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

    }
}
