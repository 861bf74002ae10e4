package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class FeedSpinnerListener implements AdapterView.OnItemSelectedListener {
    final ProfileFragment fragment;

    FeedSpinnerListener(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Selecting the feed that is already shown does not reload it.
        if (fragment.feedPosition == position)
            return;

        // While a load runs, the pick is undone, so the spinner keeps naming the feed shown and
        // paging stays on it.
        if (fragment.refreshing) {
            adapterView.setSelection(fragment.feedPosition);
            return;
        }

        fragment.feedPosition = position;

        // Determine what feed the user wants to see based on what the user selected
        // from the spinner. On another user's profile only their published polls
        // can be selected.
        if (fragment.followingUserId == -1) {
            if (position == 0) {
                fragment.feedType = "newsFeed";
            } else if (position == 1) {
                fragment.feedType = "published";
            } else if (position == 2) {
                fragment.feedType = "votedin";
            }
        } else {
            // On another user's profile, any other position leaves feedType unchanged.
            if (position == 0) {
                fragment.feedType = "published";
            }
        }

        // Load new polls
        if (!fragment.refreshing) {
            fragment.refreshing = true;
            // Paging restarts at 0. A pollCountBaseline of -1 makes the next load take a fresh
            // count baseline.
            fragment.pageOffset = 0;
            fragment.pollCountBaseline = -1;
            fragment.cardAdapter.clear();
            fragment.cardAdapter.notifyDataSetChanged();
            fragment.loadPolls(true);
        }
    }

    public void onNothingSelected(AdapterView<?> adapterView) {}
}
