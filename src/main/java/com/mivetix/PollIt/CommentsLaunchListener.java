/*
 * Opens the comments screen for a poll when its color button is clicked. It passes the poll ID and
 * a flag that marks the comments as answers, and starts the activity through the adapter's
 * context.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class CommentsLaunchListener implements SimpleColorButtonListener {
	final PollCardAdapter pollView;
	final Poll poll;
	
	CommentsLaunchListener(PollCardAdapter pollView, Poll poll) {
		this.pollView = pollView;
		this.poll = poll;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		Intent intent = new Intent(pollView.getContext(), CommentsActivity.class);
		intent.putExtra("pollID", poll.getPollId());
		intent.putExtra("isCommentToAnswerType", true);
		pollView.getContext().startActivity(intent);		
	}
}
