/*
 * Posted to the UI thread once feedback is sent; confirms with a toast and closes the message
 * screen.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class FeedbackSentNotifier implements Runnable {
	
	final MessageSendTask task;

	FeedbackSentNotifier(MessageSendTask task) {
		this.task = task;
		
	}
	
	public void run() {
			
		Toast.makeText(task.parent.activity, "Feedback Sent", Toast.LENGTH_LONG).show();
		task.parent.activity.finish();
		
	}
	
}
