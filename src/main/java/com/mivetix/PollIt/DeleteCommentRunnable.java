package com.mivetix.PollIt;

class DeleteCommentRunnable implements Runnable {

	final DeleteCommentMenuItemListener deleteListener;

	DeleteCommentRunnable(DeleteCommentMenuItemListener deleteListener) {
		this.deleteListener = deleteListener;
	}

	@Override
	public void run() {
		// The request sends getComment (URL-encoded) as comment and getTime as time. The response
		// is ignored.
		ApiClient.requestUser("query=deleteComment&pollID="
				+ deleteListener.listener.activity.pollId + "&comment="
				+ ApiClient.urlEncode(deleteListener.item.getComment()) + "&time="
				+ deleteListener.item.getTime());
	}

}
