/*
 * Deletes the poll on the server after PollDeleteConfirm has removed it locally; the response is
 * ignored.
 */
package com.mivetix.PollIt;

class DeletePollTask implements Runnable { 
	PollDeleteConfirm owner;
	DeletePollTask(PollDeleteConfirm pollDeleteConfirm) { owner=pollDeleteConfirm; }
	
	public void run() {
		ApiClient.requestUser("query=delete&pollID="+owner.owner.poll.getPollId());
	}
}
