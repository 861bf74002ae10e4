/*
 * Opens a poll's comments screen when the poll is clicked, but only for polls that allow comments;
 * for any other poll the click does nothing.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;

class PollClickListener implements View.OnClickListener {
	final PollCardAdapter pollView;
	Poll poll;

	public PollClickListener(PollCardAdapter pollView, Poll poll) {
		this.pollView = pollView;
		this.poll = poll;
	}
	
	@Override
	public void onClick(View v) {
		if (poll.allowsComments()) {
			// The adapter's host is optional; when it is set, it hears of the selection before the
			// comments screen starts.
			if (pollView.host != null) {
				pollView.host.onPollSelected(poll);
			}
			
			Intent intent = new Intent(pollView.getContext(), CommentsActivity.class);
			intent.putExtra("pollID", poll.getPollId());
			pollView.getContext().startActivity(intent);
		}
		
	}    	
    }
