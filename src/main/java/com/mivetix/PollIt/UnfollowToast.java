/*
 * Shows a long "Unfollowed <username>" toast on the UI thread for the poll author UnfollowTask
 * acted on.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class UnfollowToast implements Runnable { UnfollowTask owner;
	UnfollowToast(UnfollowTask unfollowTask) { owner=unfollowTask; }
	public void run() { Toast.makeText(owner.owner.owner.activity.getActivity(), "Unfollowed "+owner.owner.poll.getUsername(), Toast.LENGTH_LONG).show(); }
}
