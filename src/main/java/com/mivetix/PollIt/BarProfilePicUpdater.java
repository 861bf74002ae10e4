/*
 * Runs on the UI thread and sets the loaded bitmap on the row's profile image, but only if the
 * holder still shows the position the load started for.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;

class BarProfilePicUpdater implements Runnable {
	final BarProfilePicLoader task;
	final Bitmap bitmap;
	BarProfilePicUpdater(BarProfilePicLoader task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		// A recycled holder now bound to another row has a different position, so the late picture
		// is dropped instead of shown on the wrong poll.
		if (task.pendingHolder.position == task.position) {
			task.pendingHolder.profileImage.setImageBitmap(bitmap);
		}
		task.pendingHolder = null;
	}
}
