/*
 * Background job that posts one vote with the poll id, the fragment's user id and the URL-encoded
 * selected option; its reply is not read.
 */
package com.mivetix.PollIt;

class SubmitVoteTask implements Runnable{

    final VoteListener listener;
    final Poll poll;

    SubmitVoteTask(VoteListener listener, Poll poll){
        this.listener=listener;
        this.poll=poll;
    }

    @Override
    public void run() {
        // Submit response
        ApiClient.post("http://pollcat.example/PollIt/php/user.php", "query=vote&pollID=" + poll.getPollId() + "&userID=" + listener.fragment.userId + "&vote=" + ApiClient.urlEncode(poll.getSelectedOption()));
    }
}
