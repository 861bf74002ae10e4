/*
 * Runs on the UI thread when the recipient lookup finds no user, restoring the send controls,
 * refocusing the recipient field and showing a toast.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.Toast;

class UserNotFoundNotifier implements Runnable {

	MessageSendTask task;
	
	UserNotFoundNotifier(MessageSendTask task) {
		this.task = task;
		
	}
	
	public void run() {
			
		task.parent.activity.refreshContainer.setVisibility(View.GONE);
		task.parent.activity.controlsContainer.setVisibility(View.VISIBLE);
		task.parent.activity.toField.requestFocus();
		task.parent.activity.toField.requestFocusFromTouch();
		Toast.makeText(task.parent.activity, "User not found.", Toast.LENGTH_LONG).show();
		
	}
	
}
