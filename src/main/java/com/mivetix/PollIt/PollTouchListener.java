/*
 * Callback for a touch on a poll, given the poll, the touched view and the poll's list position.
 */
package com.mivetix.PollIt;

import android.view.View;

public interface PollTouchListener {
	public void onPollTouch(Poll poll, View source, int position);
}
