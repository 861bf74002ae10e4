/*
 * Sends a favorite request for the menu's poll and the fragment's user on a background thread; the
 * local flag was already set.
 */
package com.mivetix.PollIt;

/**
 * Favorites Poll
 *
 */
class FavoritePollTask implements Runnable {
    final PollMenuListener listener;

    FavoritePollTask(PollMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=favorite&userID=" + listener.parent.fragment.userId + "&pollID=" + listener.poll.getPollId());
    }
}
