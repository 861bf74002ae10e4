/*
 * Sends a follow request from the current user to the chosen user on a worker thread. It reaches
 * the fragment and the IDs through the chain of back references. The server's reply is not read,
 * and the success step runs whenever the fragment is still attached.
 */
package com.mivetix.PollIt;

class FollowRequestTask implements Runnable {

    final FollowConfirmButtonListener clickListener;

    FollowRequestTask(FollowConfirmButtonListener clickListener) {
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
