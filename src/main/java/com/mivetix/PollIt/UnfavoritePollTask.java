/*
 * Sends an unfavorite request for the menu's poll and the fragment's user on a background thread;
 * the local flag was already cleared.
 */
package com.mivetix.PollIt;

/**
 * Unfavorites Poll
 *
 */
class UnfavoritePollTask implements Runnable {
    final PollMenuListener listener;

    UnfavoritePollTask(PollMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=unfavorite&userID=" + listener.parent.fragment.userId + "&pollID=" + listener.poll.getPollId());
    }
}
