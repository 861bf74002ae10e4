package com.mivetix.PollIt;

import android.view.View;

// Interface for a poll action callback
public interface OnPollActionListener {

    /**
     * Called with the poll, its list position and the pressed button.
     */
    public void onPollAction(PollItem poll, int position, View button);
}
