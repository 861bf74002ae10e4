/*
 * Runs on the UI thread when a username lookup returns no ID. It closes the fragment's follow
 * dialog and shows a message naming the searched username, with a single Dismiss button.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;

class UserNotFoundRunnable implements Runnable {

    final FollowLookupTask lookupTask;

    UserNotFoundRunnable(FollowLookupTask lookupTask) {
        this.lookupTask = lookupTask;
    }

    @Override
    public void run() {
        lookupTask.fragment.followDialog.dismiss();
        AlertDialog.Builder builder = new AlertDialog.Builder(lookupTask.fragment.getActivity());
        builder.setTitle("Follow");
        builder.setMessage("We couldn't find any users registered as \"" + lookupTask.username + "\".");
        builder.setNegativeButton("Dismiss", new NotFoundOkListener(this));
        AlertDialog newDialog = builder.create();
        newDialog.show();
    }
}
