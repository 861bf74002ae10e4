package com.mivetix.PollIt;

import android.content.DialogInterface;

/**
 * Listener for the positive "Find" button of the follow dialog
 */
class FindUserClickListener implements DialogInterface.OnClickListener {
    final FollowButtonListener parent;

    /**
     * Gives Find a listener at build time. The click handler installed on show replaces it, so
     * this is not reached.
     */
    FindUserClickListener(FollowButtonListener followButtonListener) {
        this.parent = followButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Handled by the button listener installed when the dialog is shown
    }
}
