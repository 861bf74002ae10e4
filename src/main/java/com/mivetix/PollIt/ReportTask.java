package com.mivetix.PollIt;

class ReportTask implements Runnable {
	final PollMenuItemClickListener menuListener;
	ReportTask(PollMenuItemClickListener menuListener) {
		this.menuListener = menuListener;
	}
	@Override
	public void run() {
		// Runs on a background thread. The thank-you dialog follows whatever the request returns.
		ApiClient.requestUser("query=report&pollID=" + menuListener.poll.getPollId() + "&reporterID=" + menuListener.owner.activity.userId);
		// Dialogs must be built on the UI thread; none is shown once the fragment has detached,
		// because getActivity() would return null.
		if (menuListener.owner.activity.isAdded())
		menuListener.owner.activity.getActivity().runOnUiThread(new ReportResultDialog(this));
	}
}
