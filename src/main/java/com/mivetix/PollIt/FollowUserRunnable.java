package com.mivetix.PollIt;

class FollowUserRunnable implements Runnable {
    final FollowButtonListener3 listener;

    FollowUserRunnable(FollowButtonListener3 _listener) {
        listener = _listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=follow&followerID=" + listener.fragment.userId +
                         "&followingID=" + listener.fragment.optionsHolder.getUserId());
        listener.fragment.optionsHolder.setFollowing(true);
        if (listener.fragment.isAdded()) {
            listener.fragment.getActivity().runOnUiThread(new FollowDoneRunnable(this));
        }
    }
}
