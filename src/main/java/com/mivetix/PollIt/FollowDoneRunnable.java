/*
 * Completes a follow action on the profile screen: re-enables the orange button, then shows a long
 * toast naming the profile user who was followed.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class FollowDoneRunnable implements Runnable {
    final FollowUserRunnable runnable;

    FollowDoneRunnable(FollowUserRunnable _runnable) {
        runnable = _runnable;
    }

    @Override
    public void run() {
        runnable.listener.fragment.orangeButton.setButtonEnabled(true);
        Toast.makeText(runnable.listener.fragment.getActivity(), "Followed " + runnable.listener.fragment.profileUser.getUsername(),
                Toast.LENGTH_LONG).show();
    }
}
