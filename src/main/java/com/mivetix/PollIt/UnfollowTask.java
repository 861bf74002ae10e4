/*
 * Sends an unfollow request with the current user as follower and the poll's author as followed,
 * then posts UnfollowToast if the fragment is still attached.
 */
package com.mivetix.PollIt;

class UnfollowTask implements Runnable { PollMenuItemClickListener owner;
	UnfollowTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	public void run() {						ApiClient.requestUser("query=unfollow&followerID="+owner.owner.activity.userId+"&followingID="+owner.poll.getUserId());
									if (owner.owner.activity.isAdded())
									owner.owner.activity.getActivity().runOnUiThread(new UnfollowToast(this));
	}
}
