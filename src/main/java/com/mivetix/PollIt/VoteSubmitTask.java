/*
 * Posts the user's vote for a poll to the server on a background thread. It sends the poll ID, the
 * user ID and the selected option.
 */
package com.mivetix.PollIt;

class VoteSubmitTask implements Runnable {
	final PollOptionVoteListener owner;
	final Poll poll;
	VoteSubmitTask(PollOptionVoteListener owner, Poll poll) {
		this.owner = owner;
		this.poll = poll;
	}
	@Override
	public void run() {
		// The option is URL-encoded so that characters such as & or = in its text cannot break the
		// form body.
		ApiClient.post("http://polls.example/PollIt/php/user.php", "query=vote&pollID=" + poll.getPollId() + "&userID=" + owner.activity.userId + "&vote=" + ApiClient.urlEncode(poll.getSelectedOption()));
		
	}
}
