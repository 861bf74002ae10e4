/*
 * Refreshes the poll list on the UI thread after SpamFlagTask's request returns.
 */
package com.mivetix.PollIt;

class SpamFlagDoneTask implements Runnable { SpamFlagTask owner;
SpamFlagDoneTask(SpamFlagTask spamFlagTask) { owner = spamFlagTask; }

public void run() { owner.owner.owner.activity.pollAdapter.notifyDataSetChanged(); }
}
