/*
 * Records a vote when an option button is clicked, using the button's label as the chosen option.
 * It then passes the same label to the adapter's notifyOptionSelected.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.Button;

class OptionClickListener implements View.OnClickListener {
	final PollCardAdapter pollView;
	Poll poll;

	public OptionClickListener(PollCardAdapter pollView, Poll poll) {
		this.pollView = pollView;
		this.poll = poll;
	}
	
	@Override
	public void onClick(View v) {
		// The cast assumes this listener is only set on Buttons.
		poll.vote(((Button)v).getText().toString());
		pollView.notifyOptionSelected(poll, ((Button)v).getText().toString());
	}
}
