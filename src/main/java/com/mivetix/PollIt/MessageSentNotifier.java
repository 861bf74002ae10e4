/*
 * Posted to the UI thread once a direct message is sent; shows a toast, then closes the screen.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

class MessageSentNotifier implements Runnable {

	final MessageSendTask task;
	
	MessageSentNotifier(MessageSendTask task) {
		this.task = task;
		
	}
	
	public void run() {
			
		Toast.makeText(task.parent.activity, "Message Sent", Toast.LENGTH_LONG).show();
		task.parent.activity.finish();
		
	}
	
}
