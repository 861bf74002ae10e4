package com.mivetix.PollIt;

class PollVoteRunnable implements Runnable {
    final PollVoteCallback callback;
    final Poll poll;

    PollVoteRunnable(PollVoteCallback _callback, Poll _poll) {
        callback = _callback;
        poll = _poll;
    }

    @Override
    public void run() {
        // URL-encoding keeps spaces or & in the option from breaking the form body.
        ApiClient.post("http://api.example/PollIt/php/user.php",
                     "query=vote&pollID=" + poll.getPollId() + "&userID=" + callback.fragment.userId + "&vote=" + ApiClient.urlEncode(poll.getSelectedOption()));
    }
}
