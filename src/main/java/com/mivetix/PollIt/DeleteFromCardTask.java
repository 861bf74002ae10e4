package com.mivetix.PollIt;

class DeleteFromCardTask implements Runnable { BanConfirm owner;
	DeleteFromCardTask(BanConfirm banConfirm) { this.owner = banConfirm; }

	public void run() {
		// Sends the same delete query as DeletePollTask; the response is ignored.
		ApiClient.requestUser("query=delete&pollID="+owner.owner.poll.getPollId());
	}
}
