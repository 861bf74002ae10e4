package com.mivetix.PollIt;

class UnfollowUserRunnable implements Runnable {
    final ProfileFollowButtonListener listener;

    UnfollowUserRunnable(ProfileFollowButtonListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=unfollow&followerID=" + listener.fragment.userId +
                         "&followingID=" + listener.fragment.profileUser.getUserId());
        // The local flag is cleared whatever the server replied, since the result of requestUser
        // is not read.
        listener.fragment.profileUser.setFollowing(false);
        if (listener.fragment.isAdded()) {
            listener.fragment.getActivity().runOnUiThread(new UnfollowDoneRunnable(this));
        }
    }
}
