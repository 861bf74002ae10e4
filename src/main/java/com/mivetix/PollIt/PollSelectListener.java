/*
 * Callback for when a poll is selected; PollClickListener calls it on the adapter's host before
 * opening comments.
 */
package com.mivetix.PollIt;

public interface PollSelectListener {
	public void onPollSelected(Poll poll);
}
