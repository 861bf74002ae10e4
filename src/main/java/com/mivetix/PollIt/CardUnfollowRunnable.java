/*
 * Run off the UI thread because requestUser returns the reply synchronously. It differs from
 * CardFollowRunnable only in the query name, the flag value and the toast.
 */
package com.mivetix.PollIt;

//Un-follows user on server side
class CardUnfollowRunnable implements Runnable {

	final FollowClickListener listener;

	CardUnfollowRunnable(FollowClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		ApiClient.requestUser("query=unfollow&followerID="
				+ listener.card.savedUserId + "&followingID="
				+ listener.card.user.getUserId());
		// Local state is updated after the request whatever its response, and the toast is then
		// posted to the UI thread.
		listener.card.user.setFollowing(false);

		listener.card.runOnUiThread(new CardUnfollowToastRunnable(this));
	}

}
