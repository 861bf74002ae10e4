package com.mivetix.PollIt;

import android.widget.ListView;

/**
 * Pull listener - passes the pull percentage to the user list view
 *
 */
class UserListPullListener implements mivetix.PullListener {
    final PollsFragment fragment;

    UserListPullListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPull(ListView listView, float totalPull, float percentPull) {
        // Only the percentage is forwarded; the list and the total pull are not used.
        fragment.userListView.setPercent(percentPull);
    }
}
