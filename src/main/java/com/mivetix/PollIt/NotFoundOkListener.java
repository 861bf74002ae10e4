/*
 * Handles the Dismiss button of the user-not-found dialog. It takes no action, so the dialog
 * closes through standard button handling.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class NotFoundOkListener implements DialogInterface.OnClickListener {

    final UserNotFoundRunnable notFoundTask;

    NotFoundOkListener(UserNotFoundRunnable notFoundTask) {
        this.notFoundTask = notFoundTask;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {

    }
}
