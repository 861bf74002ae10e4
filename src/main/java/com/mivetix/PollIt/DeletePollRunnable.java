/*
 * Sends a delete request for the poll held by the dialog listener's owner, with the poll ID added
 * to the query string.
 */
package com.mivetix.PollIt;

class DeletePollRunnable implements Runnable {
    final DeletePollDialogListener owner;

    DeletePollRunnable(DeletePollDialogListener _owner) {
        owner = _owner;
    }

    @Override
    public void run() {
        ApiClient.requestUser("query=delete&pollID=" + owner.owner.poll.getPollId());
    }
}
