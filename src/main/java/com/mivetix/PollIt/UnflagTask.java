package com.mivetix.PollIt;

class UnflagTask implements Runnable { PollMenuItemClickListener owner;
	UnflagTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	/**
	 * Sends the unflag request; the refresh is posted whatever the response, unless the fragment
	 * detached meanwhile (getActivity() would return null), and no poll field changes.
	 */
	public void run() { ApiClient.requestUser("query=unflag&pollID="+owner.poll.getPollId());
	if (owner.owner.activity.isAdded())
	owner.owner.activity.getActivity().runOnUiThread(new UnflagDoneTask(this));
	}
}
