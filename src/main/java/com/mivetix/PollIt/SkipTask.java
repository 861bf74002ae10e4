/*
 * Holds the PollMenuItemClickListener whose poll and owner activity supply the pollID and userID
 * of the skipPoll query. The reply is discarded.
 */
package com.mivetix.PollIt;

class SkipTask implements Runnable {
	final PollMenuItemClickListener parent;
	SkipTask(PollMenuItemClickListener parentTask) {
		this.parent = parentTask;
	}
	@Override
	public void run() {
		// Tells the server the user skipped this poll. The UI is not touched here.
		ApiClient.requestUser("query=skipPoll&pollID=" + parent.poll.getPollId() + "&userID=" + parent.owner.activity.userId);
		
	}

}
