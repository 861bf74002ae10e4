package com.mivetix.PollIt;

class SpamFlagTask implements Runnable { 
	PollMenuItemClickListener owner;
	SpamFlagTask(PollMenuItemClickListener pollMenuItemClickListener) { owner = pollMenuItemClickListener; }
	
	/**
	 * Same flag query with spam=true added; the UI refresh follows whatever the response, unless the
	 * fragment detached meanwhile (getActivity() would return null).
	 */
	public void run() {ApiClient.requestUser("query=flag&pollID="+owner.poll.getPollId()+"&spam=true");
	if (owner.owner.activity.isAdded())
	owner.owner.activity.getActivity().runOnUiThread(new SpamFlagDoneTask(this));}
}
