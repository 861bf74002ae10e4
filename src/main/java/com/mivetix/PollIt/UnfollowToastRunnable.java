/*
 * Shows a long toast naming the unfollowed poll author, reaching the activity through the unfollow
 * runnable's chain of owners.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class UnfollowToastRunnable implements Runnable {
    final UnfollowRunnable owner;

    UnfollowToastRunnable(UnfollowRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.owner.fragment.getActivity(),
                "Unfollowed " + owner.owner.poll.getUsername(),
                Toast.LENGTH_LONG).show();
    }
}
