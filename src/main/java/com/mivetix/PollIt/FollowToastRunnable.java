/*
 * Shows a long toast naming the followed poll author, reaching the activity through the follow
 * runnable's chain of owners.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class FollowToastRunnable implements Runnable {
    final FollowRunnable owner;

    FollowToastRunnable(FollowRunnable _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        Toast.makeText(owner.owner.owner.fragment.getActivity(),
                "Following " + owner.owner.poll.getUsername(),
                Toast.LENGTH_LONG).show();
    }
}
