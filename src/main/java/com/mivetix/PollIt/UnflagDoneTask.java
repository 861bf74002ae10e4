/*
 * Refreshes the poll list on the UI thread after UnflagTask's request returns.
 */
package com.mivetix.PollIt;

class UnflagDoneTask implements Runnable { UnflagTask owner;
	UnflagDoneTask(UnflagTask unflagTask) { owner=unflagTask; }
	public void run() { owner.owner.owner.activity.pollAdapter.notifyDataSetChanged(); }
}
