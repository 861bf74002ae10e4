package com.mivetix.PollIt;

class UnfollowUserRunnable implements Runnable {
    final FollowButtonListener3 listener;

    UnfollowUserRunnable(FollowButtonListener3 _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=unfollow&followerID=" + listener.fragment.userId +
                         "&followingID=" + listener.fragment.optionsHolder.getUserId());
        listener.fragment.optionsHolder.setFollowing(false);
        if (listener.fragment.isAdded()) {
            listener.fragment.getActivity().runOnUiThread(new UnfollowDoneRunnable(this));
        }
    }
}
