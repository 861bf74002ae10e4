/*
 * Sends one request that flags the viewed message as read. As a Runnable, nothing is sent until
 * run is called.
 */
package com.mivetix.PollIt;

//Marks the message as read on the server side
class MarkMessageReadRunnable implements Runnable {

	final ViewMessageActivity activity;

	MarkMessageReadRunnable(ViewMessageActivity activity) {
		// The server response is ignored, so a failed request goes unnoticed.
		this.activity = activity;
	}

	@Override
	public void run() {
		// messageId is appended as-is to the query string.
		ApiClient.requestUser("query=setMessageRead&messageID="
				+ activity.messageId + "&wasRead=true");
	}
}
