/*
 * When an option is chosen, marks the poll voted and refreshes the PollIt adapter on the calling
 * thread. It then sends the vote to the server on a new thread through VoteSubmitTask.
 */
package com.mivetix.PollIt;

class PollOptionVoteListener implements OptionSelectListener {
	final PollIt activity;
	PollOptionVoteListener(PollIt activity) {
		this.activity = activity;
	}
	@Override
	public void onOptionSelected(Poll poll, String option) {
		poll.setVoted(true);
		activity.pollAdapter.notifyDataSetChanged();
		new Thread(new VoteSubmitTask(this, poll)).start();

	}
}
