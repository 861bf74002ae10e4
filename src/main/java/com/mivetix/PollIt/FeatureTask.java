package com.mivetix.PollIt;

class FeatureTask implements Runnable { 
	PollMenuItemClickListener owner;
	FeatureTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * The featured flag is set on the UI thread after the request returns, whatever the response,
	 * unless the fragment detached meanwhile (getActivity() would return null).
	 */
	public void run() {
		ApiClient.requestUser("query=feature&pollID="+owner.poll.getPollId());
			if (owner.owner.activity.isAdded())
			owner.owner.activity.getActivity().runOnUiThread(new FeatureDoneTask(this));
	}
}
