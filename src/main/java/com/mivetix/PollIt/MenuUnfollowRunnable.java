/*
 * Sends an unfollow request from the saved user to the card's user. It then clears the local
 * following flag, whatever the response.
 */
package com.mivetix.PollIt;

//Unfollows user on server side
class MenuUnfollowRunnable implements Runnable {

	final MenuItemClickListener listener;

	MenuUnfollowRunnable(MenuItemClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ApiClient.requestUser("query=unfollow&followerID="
				+ listener.touchListener.card.savedUserId + "&followingID="
				+ listener.touchListener.card.user.getUserId());
		listener.touchListener.card.user.setFollowing(false);
	}
}
