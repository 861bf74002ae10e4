/*
 * Background job that loads a poll author's profile picture for a bar poll row. It asks the API
 * for the picture's path and loads a 60dp square bitmap through RemoteImage, which uses the
 * adapter's profile image cache. It then posts a BarProfilePicUpdater to the UI thread to apply
 * the bitmap.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.graphics.Bitmap;

import com.mivetix.image.RemoteImage;

class BarProfilePicLoader implements Runnable {
	final PollCardAdapter pollView;
	final BarPollHolder holder;
	final Poll poll;
	final int position;
	/**
	 * Starts as the holder the load was made for; the updater clears it once it has run.
	 */
	BarPollHolder pendingHolder;
	BarProfilePicLoader(PollCardAdapter pollView, BarPollHolder holder, Poll poll, int position) {
		this.pollView = pollView;
		this.holder = holder;
		this.poll = poll;
		this.position = position;
		pendingHolder = holder;
	}
	
	@Override
	public void run() {
		String path = ApiClient.requestUser("query=getProfilePicturePath&userID=" + poll.getUserId());
		RemoteImage remoteImage = new RemoteImage(path);
		// Both sides come from the adapter's dpToPx for 60 and are truncated to whole pixels.
		remoteImage.setSize((int)pollView.dpToPx(60), (int)pollView.dpToPx(60));
		remoteImage.setCacheDirectory(pollView.profileImageCache.getPath());		
		// getBitmap runs on this worker thread; only the finished bitmap is handed to the UI
		// thread, since views may be touched only there.
		final Bitmap bitmap = remoteImage.getBitmap();		
		((Activity) pollView.getContext()).runOnUiThread(new BarProfilePicUpdater(this, bitmap));
		
	}
}
