/*
 * Completes an unfollow action on the profile screen: re-enables the orange button, then shows a
 * long toast naming the profile user who was unfollowed.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class UnfollowDoneRunnable implements Runnable {
    final UnfollowUserRunnable runnable;

    UnfollowDoneRunnable(UnfollowUserRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void run() {
        runnable.listener.fragment.orangeButton.setButtonEnabled(true);
        Toast.makeText(runnable.listener.fragment.getActivity(), "Unfollowed " + runnable.listener.fragment.profileUser.getUsername(),
                Toast.LENGTH_LONG).show();
    }
}
