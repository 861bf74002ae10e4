/*
 * Runs on the UI thread and sets the loaded bitmap on the row's profile image, but only if the
 * holder still shows the position the load was started for.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;

class CircleProfilePicUpdater implements Runnable {
	final CircleProfilePicLoader task;
	final Bitmap bitmap;
	CircleProfilePicUpdater(CircleProfilePicLoader task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		// A holder recycled for another row carries a different position, so the stale picture is
		// skipped.
		if (task.pendingHolder.position == task.position) {
			task.pendingHolder.profileImage.setImageBitmap(bitmap);
		}
		task.pendingHolder = null;
	}
}
