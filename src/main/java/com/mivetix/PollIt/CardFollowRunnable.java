/*
 * Run off the UI thread because requestUser returns the server reply synchronously. The follower
 * is the card's savedUserId and the followee is the card's user.
 */
package com.mivetix.PollIt;

//Follows user on server side
class CardFollowRunnable implements Runnable {
	
	final FollowClickListener listener;

	CardFollowRunnable(FollowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ApiClient.requestUser("query=follow&followerID="
				+ listener.card.savedUserId + "&followingID="
				+ listener.card.user.getUserId());
		// Local state is updated after the request whatever its response, and the toast is then
		// posted to the UI thread.
		listener.card.user.setFollowing(true);

		listener.card.runOnUiThread(new CardFollowToastRunnable(this));
	}
}
