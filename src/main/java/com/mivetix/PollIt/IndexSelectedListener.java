package com.mivetix.PollIt;

/**
 * Callback for one selected index; this interface enforces no range.
 */
public interface IndexSelectedListener {

    public void onIndexSelected(int index);
}
