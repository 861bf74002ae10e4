package com.mivetix.PollIt;

class SkipPollTask2 implements Runnable {
	final PollMenuItemClickListener parent;
	SkipPollTask2(PollMenuItemClickListener parentTask) {
		this.parent = parentTask;
	}
	@Override
	public void run() {
		// Tells the server the user skipped this poll. The UI is not touched here.
		ApiClient.requestUser("query=skipPoll&pollID=" + parent.poll.getPollId() + "&userID=" + parent.owner.activity.userId);
		
	}

}
