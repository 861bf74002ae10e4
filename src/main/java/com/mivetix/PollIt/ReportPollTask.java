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
        // request call returns, and only while the fragment is attached (getActivity() is null
        // once it detaches).
        ApiClient.requestUser("query=report&pollID=" + listener.poll.getPollId() + "&reporterID=" + listener.parent.fragment.userId);
        if (listener.parent.fragment.isAdded()) {
            listener.parent.fragment.getActivity().runOnUiThread(new ReportThanksRunnable(this));
        }
    }
}
