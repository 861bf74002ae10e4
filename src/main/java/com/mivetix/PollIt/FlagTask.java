package com.mivetix.PollIt;

class FlagTask implements Runnable { PollMenuItemClickListener owner;
	FlagTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * Sends a plain flag request; the response is ignored and no poll field changes locally. Nothing
	 * is posted once the fragment has detached (getActivity() would return null).
	 */
	public void run() {	ApiClient.requestUser("query=flag&pollID="+owner.poll.getPollId());
					if (owner.owner.activity.isAdded())
					owner.owner.activity.getActivity().runOnUiThread(new FlagDoneTask(this));
	}
}
