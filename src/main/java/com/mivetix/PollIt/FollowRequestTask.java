package com.mivetix.PollIt;

class FollowRequestTask implements Runnable {

    final FollowButtonListener2 clickListener;

    FollowRequestTask(FollowButtonListener2 clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=follow&followerID=" +
                clickListener.showListener.dialogTask.lookupTask.fragment.currentUserId +
                "&followingID=" + clickListener.showListener.dialogTask.userId);
        if (clickListener.showListener.dialogTask.lookupTask.fragment.isAdded())
        clickListener.showListener.dialogTask.lookupTask.fragment.getActivity().runOnUiThread(new FollowSuccessRunnable(this));
    }
}
