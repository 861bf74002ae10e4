/*
 * Opens a profile screen for a poll's author when the author differs from the user id held by the
 * fragment.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

/**
 * Click Listener for poll author.
 * Opens the author's profile unless it is the current user.
 */
class PollAuthorClickListener implements AuthorClickListener {
    final PollListFragment fragment;

    PollAuthorClickListener(PollListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProfileClick(Poll poll, int position, View view) {
        // Ids are compared as text: with userId 42, an author id of "42" opens nothing. The author
        // id must parse as a long for the intent extra.
        if (!poll.getUserId().equals(Long.toString(fragment.userId))) {
            Intent viewProfileIntent = new Intent(fragment.getActivity(), ViewProfileActivity.class);
            viewProfileIntent.putExtra("followingUserID", Long.parseLong(poll.getUserId()));
            viewProfileIntent.putExtra("isDetached", true);
            viewProfileIntent.putExtra("username", poll.getUsername());

            fragment.startActivity(viewProfileIntent);
        }
    }
}
