package com.mivetix.PollIt;

/**
 * Requests Report of poll
 *
 */
class ReportPollTask implements Runnable {
    final PollMenuListener listener;

    ReportPollTask(PollMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // Runs off the UI thread. The thanks dialog is posted back to the UI thread only after the
        // request call returns.
        ApiClient.requestUser("query=report&pollID=" + listener.poll.getPollId() + "&reporterID=" + listener.parent.fragment.userId);
        listener.parent.fragment.getActivity().runOnUiThread(new ReportThanksRunnable(this));
    }
}
