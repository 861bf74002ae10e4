/*
 * Runs on the UI thread after a follow request. It closes the follow dialog and reloads the
 * fragment's user list from an empty adapter.
 */
package com.mivetix.PollIt;

class FollowSuccessRunnable implements Runnable {

    final FollowRequestTask requestTask;

    FollowSuccessRunnable(FollowRequestTask requestTask) {
        this.requestTask = requestTask;
    }

    @Override
    public void run() {
        requestTask.clickListener.showListener.dialog.dismiss();

        // loading is set first, because the refresh and sort handlers skip their reload while it
        // is true. This keeps a second load from overlapping this one.
        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.loading = true;

        // These are the same reset values PullRefreshListener and SortSelectListener set before
        // calling loadUsers(false, true).
        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.loadedCount = 0;
        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.previousCount = -1;

        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.userAdapter.clear();
        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.userAdapter.notifyDataSetChanged();

        requestTask.clickListener.showListener.dialogTask.lookupTask.fragment.loadUsers(false, true);
    }
}
