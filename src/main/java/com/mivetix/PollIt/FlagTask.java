package com.mivetix.PollIt;

class FlagTask implements Runnable { PollMenuItemClickListener owner;
	FlagTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * Sends a plain flag request; the response is ignored and no poll field changes locally.
	 */
	public void run() {	ApiClient.requestUser("query=flag&pollID="+owner.poll.getPollId());
					owner.owner.activity.getActivity().runOnUiThread(new FlagDoneTask(this));
	}
}
