/*
 * Compares the fetched count with the stored "messageCount" to show a new-message badge, and
 * always stops the inbox loading wheel.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.view.View;

class MessageCountUpdater implements Runnable {
	
	final MessageCountFetcher task;
	final int count;
	
	MessageCountUpdater(MessageCountFetcher tsk, int cnt) {
		task = tsk;
		count = cnt;
	}
	
	public void run() {
		int prevCount = task.activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).getInt("messageCount", 0);
		// Only a rise shows the badge: a stored 3 and a count of 5 show "2", and an equal or lower
		// count hides it. The stored value is not changed here.
		if (count > prevCount) {
			task.activity.newLabel.setText(Integer.toString(count - prevCount));
			task.activity.newLabel.setVisibility(View.VISIBLE);
		} else {
			task.activity.newLabel.setVisibility(View.GONE);
		}
		task.activity.inboxLoadingWheel.setVisibility(View.GONE);
		task.activity.inboxLoadingWheel.clearAnimation();
	}
}
