/*
 * Passes the pull percentage from a list view to the fragment's card list, ignoring the view and
 * the pixel distance.
 */
package com.mivetix.PollIt;

import android.widget.ListView;

class PercentScrollListener implements mivetix.PullListener {
    final ProfileFragment fragment;

    PercentScrollListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onPull(ListView view, float pixel, float percent) {
        // Skips the update while the fragment is not attached to an activity.
        if (fragment.isAdded()) {
            fragment.cardList.setPercent(percent);
        }
    }
}
