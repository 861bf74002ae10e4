/*
 * Sends a delete request for the poll of the PollRemoveConfirm owner's listener; the response is
 * ignored.
 */
package com.mivetix.PollIt;

class DeleteFromCardTask implements Runnable { PollRemoveConfirm owner;
	DeleteFromCardTask(PollRemoveConfirm pollRemoveConfirm) { this.owner = pollRemoveConfirm; }

	public void run() {
		ApiClient.requestUser("query=delete&pollID="+owner.owner.poll.getPollId());
	}
}
