package com.mivetix.PollIt;

class UnflagTask implements Runnable { PollMenuItemClickListener owner;
	UnflagTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * Sends the unflag request; the refresh is posted whatever the response, and no poll field
	 * changes.
	 */
	public void run() { ApiClient.requestUser("query=unflag&pollID="+owner.poll.getPollId());
	owner.owner.activity.getActivity().runOnUiThread(new UnflagDoneTask(this));
	}
}
