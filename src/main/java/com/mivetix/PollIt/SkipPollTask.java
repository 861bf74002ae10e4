/*
 * Tells the server on a background thread that the user skipped a poll; the menu listener has
 * already marked the poll voted locally.
 */
package com.mivetix.PollIt;

/**
 * Requests skipping Poll on server
 *
 */
class SkipPollTask implements Runnable {
    final PollMenuListener listener;

    SkipPollTask(PollMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=skipPoll&pollID=" + listener.poll.getPollId() + "&userID=" + listener.parent.fragment.userId);
    }
}
