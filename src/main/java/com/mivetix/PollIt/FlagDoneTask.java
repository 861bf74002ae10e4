/*
 * Refreshes the poll list on the UI thread after FlagTask's request returns.
 */
package com.mivetix.PollIt;

class FlagDoneTask implements Runnable { FlagTask owner;
	FlagDoneTask(FlagTask flagTask) { owner=flagTask; }
	public void run() { owner.owner.owner.activity.pollAdapter.notifyDataSetChanged(); }
}
