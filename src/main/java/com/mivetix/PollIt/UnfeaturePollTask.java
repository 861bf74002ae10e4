package com.mivetix.PollIt;

/**
 * Requests Unfeature Poll
 *
 */
class UnfeaturePollTask implements Runnable {
    final PollMenuListener listener;

    UnfeaturePollTask(PollMenuListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The featured flag is cleared only after this request returns, on the UI thread, and only
        // while the fragment is attached (getActivity() is null once it detaches).
        ApiClient.requestUser("query=unfeature&pollID=" + listener.poll.getPollId());
        if (listener.parent.fragment.isAdded()) {
            listener.parent.fragment.getActivity().runOnUiThread(new UnfeatureUiRunnable(this));
        }
    }
}
