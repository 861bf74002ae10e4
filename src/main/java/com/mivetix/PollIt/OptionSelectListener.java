/*
 * Callback for when the user picks one of a poll's options, given the poll and the chosen option's
 * text.
 */
package com.mivetix.PollIt;

public interface OptionSelectListener {
	void onOptionSelected(Poll poll, String option);
}
