/*
 * Callback that PollLoader invokes on its own thread with each finished poll.
 */
package com.mivetix.PollIt;

public interface PollLoadListener {
    public void onPollLoaded(Poll poll);
}
