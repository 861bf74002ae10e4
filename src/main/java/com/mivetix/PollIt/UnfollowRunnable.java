/*
 * Sends an unfollow request with the fragment's user as follower and the poll's author as the
 * followed user, then posts a confirmation toast to the UI thread.
 */
package com.mivetix.PollIt;

class UnfollowRunnable implements Runnable {
    final PollMenuItemListener owner;

    UnfollowRunnable(PollMenuItemListener _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=unfollow&followerID=" + owner.owner.fragment.userId +
                         "&followingID=" + owner.poll.getUserId());
        // The toast is skipped when the fragment is no longer attached after the request call,
        // because getActivity would then return null.
        if (owner.owner.fragment.isAdded()) {
            owner.owner.fragment.getActivity().runOnUiThread(new UnfollowToastRunnable(this));
        }
    }
}
