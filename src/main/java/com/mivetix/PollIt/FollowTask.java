/*
 * Sends a follow request pairing the current user as follower with the poll's author, then posts
 * FollowToast if the fragment is still attached; the response is ignored.
 */
package com.mivetix.PollIt;

class FollowTask implements Runnable { PollMenuItemClickListener owner;
	FollowTask(PollMenuItemClickListener pollMenuItemClickListener) { owner=pollMenuItemClickListener; }
	public void run() { 					ApiClient.requestUser("query=follow&followerID="+owner.owner.activity.userId+"&followingID="+owner.poll.getUserId());
									if (owner.owner.activity.isAdded())
									owner.owner.activity.getActivity().runOnUiThread(new FollowToast(this));
	}
}
