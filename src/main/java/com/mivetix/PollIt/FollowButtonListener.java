/*
 * Builds and shows a new follow dialog each time the add button is clicked. The dialog is stored
 * in the fragment's followDialog field so the show and Find listeners can reach its buttons. Its
 * Find behaviour is installed by FollowDialogShowListener once it is displayed, because
 * AlertDialog buttons exist only after show().
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

import mivetix.SimpleColorButton;

/**
 * Follow user button click listener
 * Displays Follow (new) dialog
 */
class FollowButtonListener implements mivetix.SimpleColorButtonListener {
    final PollsFragment fragment;

    FollowButtonListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton simpleColorButton) {
        View dialogView = fragment.getActivity().getLayoutInflater().inflate(R.layout.follow_dialog_layout, null);
        final View loadingWheel = dialogView.findViewById(R.id.loadingWheel);
        final EditText usernameInput = (EditText) dialogView.findViewById(R.id.usernameInput);
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setView(dialogView);
        builder.setTitle("Follow");
        builder.setPositiveButton("Find", new FindUserClickListener(this));
        builder.setNegativeButton("Cancel", new CancelFollowClickListener(this));
        fragment.followDialog = builder.create();

        // The show listener must be set before show() so it runs for this display.
        fragment.followDialog.setOnShowListener(new FollowDialogShowListener(this, usernameInput, loadingWheel));
        fragment.followDialog.show();
    }
}
