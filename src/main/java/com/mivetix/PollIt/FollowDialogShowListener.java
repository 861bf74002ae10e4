/*
 * Runs when the follow dialog appears and replaces its positive button's click listener with a
 * FindButtonClickListener. Setting the listener on the button itself stops AlertDialog from
 * closing the dialog on that click, so the loading wheel can be shown inside it.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Install button listeners upon Follow (new) dialog display
 */
class FollowDialogShowListener implements DialogInterface.OnShowListener {
    final FollowButtonListener parent;
    final EditText usernameInput;
    final View loadingWheel;

    FollowDialogShowListener(FollowButtonListener followButtonListener, EditText usernameInput, View loadingWheel) {
        this.parent = followButtonListener;
        this.usernameInput = usernameInput;
        this.loadingWheel = loadingWheel;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        Button b = parent.fragment.followDialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new FindButtonClickListener(this));
    }
}
