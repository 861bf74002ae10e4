/*
 * Call setUploadListener, then start(). run() calls ImageUploader.send() on this thread and posts
 * an UploadFinishedRunnable with the result.
 */
package com.mivetix.upload;

import android.content.Context;
import android.os.Handler;

import com.mivetix.image.UploadListener;
import com.mivetix.net.ImageUploader;

/**
 * Runs an ImageUploader upload on its own thread and reports the result on the UI thread.
 */
public class ChunkedUploader
	extends Thread
{
	final Context context;
	final ImageUploader uploader;
	/**
	 * Read when the upload ends, so set it before start().
	 */
	UploadListener listener;

	public ChunkedUploader(Context context, String url, String path)
	{
		this.context = context;
		uploader = new ImageUploader(context, url, path);
	}

	public void setUploadListener(UploadListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void run()
	{
		// Blocks this thread for the whole upload. ImageUploader's own listener isn't used on this
		// path.
		boolean ok = uploader.send();
		// A Handler on the main looper moves the result onto the UI thread.
		new Handler(context.getMainLooper()).post(new UploadFinishedRunnable(listener, ok));
	}
}
