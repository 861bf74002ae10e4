/*
 * Single-method interface that passes each scroll step to its implementer.
 */
package com.mivetix.PollIt;

/**
 * Callback for one scroll movement in pixels; this interface enforces no range.
 */
public interface ScrollDeltaListener {

    public void onScrollDelta(int delta);
}
