/*
 * Shows a long "Following <username>" toast on the UI thread, naming the author of the poll
 * FollowTask acted on.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class FollowToast implements Runnable { FollowTask owner;
	FollowToast(FollowTask followTask) { owner=followTask; }
	public void run() { Toast.makeText(owner.owner.owner.activity.getActivity(), "Following "+owner.owner.poll.getUsername(), Toast.LENGTH_LONG).show(); }
}
