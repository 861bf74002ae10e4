/*
 * Runs on the UI thread after the unfeature request returns, clearing the poll's featured flag and
 * redrawing the list.
 */
package com.mivetix.PollIt;

class UnfeatureUiRunnable implements Runnable {
    final UnfeaturePollTask task;

    UnfeatureUiRunnable(UnfeaturePollTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.listener.poll.setFeatured(false);
        task.listener.parent.fragment.adapter.notifyDataSetChanged();
    }
}
