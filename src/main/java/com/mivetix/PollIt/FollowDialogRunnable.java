/*
 * Runs on the UI thread after a username lookup returns an ID. It closes the fragment's follow
 * dialog and asks whether to follow that user, keeping the looked-up ID for the later follow
 * request.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;

class FollowDialogRunnable implements Runnable {

    final FollowLookupTask lookupTask;

    final String userId;

    FollowDialogRunnable(FollowLookupTask lookupTask, String userId) {
        this.lookupTask = lookupTask;
        this.userId = userId;
    }

    @Override
    public void run() {
        lookupTask.fragment.followDialog.dismiss();

        AlertDialog.Builder builder = new AlertDialog.Builder(lookupTask.fragment.getActivity());
        builder.setTitle("Follow");
        builder.setMessage("Follow \"" + lookupTask.username + "\"?");
        builder.setPositiveButton("Yes", new YesClickListener(this));
        builder.setNegativeButton("Cancel", new CancelClickListener(this));

        AlertDialog dialog = builder.create();

        // The show listener is attached before show, so it can take over the Yes button as soon as
        // that button exists.
        dialog.setOnShowListener(new DialogShowListener(this, dialog));

        dialog.show();
    }
}
