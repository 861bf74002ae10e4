/*
 * Sends a follow request from the saved user to the card's user. It then marks the local user as
 * followed without checking the response, so the popup next offers Unfollow.
 */
package com.mivetix.PollIt;

//Follow user on server side
class MenuFollowRunnable implements Runnable {
	
	final MenuItemClickListener listener;

	MenuFollowRunnable(MenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ApiClient.requestUser("query=follow&followerID="
				+ listener.touchListener.card.savedUserId + "&followingID="
				+ listener.touchListener.card.user.getUserId());
		listener.touchListener.card.user.setFollowing(true);
	}
}
