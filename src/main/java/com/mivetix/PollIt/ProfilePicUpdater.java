/*
 * Runs on the UI thread and sets the loaded bitmap on the row's profile image, but only if the
 * holder still shows the position the load started for.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;

class ProfilePicUpdater implements Runnable {
	final ProfilePicLoader task;
	final Bitmap bitmap;
	ProfilePicUpdater(ProfilePicLoader task, Bitmap bitmap) {
		this.task = task;
		this.bitmap = bitmap;
	}
	@Override
	public void run() {
		// A holder recycled for another row has a different position, so the stale picture is
		// skipped.
		if (task.pendingHolder.position == task.position) {
			task.pendingHolder.profileImage.setImageBitmap(bitmap);
		}
		task.pendingHolder = null;
	}
}
