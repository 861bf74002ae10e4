package com.mivetix.PollIt;

class DislikeTask implements Runnable { 
	ReportDialogCallback owner;
	DislikeTask(ReportDialogCallback reportDialogCallback) { this.owner = reportDialogCallback; }

	public void run() {
		// This is a blocking request, so it stays off the UI thread; the raw response goes to the
		// UI thread for parsing.
		String response = ApiClient.requestUser("query=dislike&pollID="+owner.owner.poll.getPollId()+"&userID="+owner.owner.owner.activity.userId);
		// Nothing is posted once the fragment has detached, because getActivity() would return null.
		if (owner.owner.owner.activity.isAdded())
		owner.owner.owner.activity.getActivity().runOnUiThread(new DislikeResultTask(this, response));
	}
}
