package com.mivetix.PollIt;

class FollowUserRunnable implements Runnable {
    final ProfileFollowButtonListener listener;

    FollowUserRunnable(ProfileFollowButtonListener _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=follow&followerID=" + listener.fragment.userId +
                         "&followingID=" + listener.fragment.profileUser.getUserId());
        // The local flag is set whatever the server replied, since the result of requestUser is
        // not read.
        listener.fragment.profileUser.setFollowing(true);
        if (listener.fragment.isAdded()) {
            listener.fragment.getActivity().runOnUiThread(new FollowDoneRunnable(this));
        }
    }
}
