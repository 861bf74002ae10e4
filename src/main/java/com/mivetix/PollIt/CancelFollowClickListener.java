package com.mivetix.PollIt;

import android.content.DialogInterface;

/**
 * Listener for the negative "Cancel" button of the follow dialog
 */
class CancelFollowClickListener implements DialogInterface.OnClickListener {
    final FollowButtonListener parent;

    CancelFollowClickListener(FollowButtonListener followButtonListener) {
        this.parent = followButtonListener;
    }

    /**
     * Empty: the dialog closes itself after the button press, which is all Cancel needs.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
