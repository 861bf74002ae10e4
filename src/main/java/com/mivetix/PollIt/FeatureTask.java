package com.mivetix.PollIt;

class FeatureTask implements Runnable { 
	PollMenuItemClickListener owner;
	FeatureTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * The featured flag is set on the UI thread after the request returns, whatever the response.
	 */
	public void run() {
		ApiClient.requestUser("query=feature&pollID="+owner.poll.getPollId());
			owner.owner.activity.getActivity().runOnUiThread(new FeatureDoneTask(this));
	}
}
