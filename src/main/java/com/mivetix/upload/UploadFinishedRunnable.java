/*
 * Holds one upload result and the listener it belongs to. ChunkedUploader posts it to the main
 * looper, so onUploadFinished is called there.
 */
package com.mivetix.upload;

import com.mivetix.image.UploadListener;

/**
 * Delivers ChunkedUploader's result to its listener on the thread that runs it (the UI thread).
 */
class UploadFinishedRunnable
	implements Runnable
{
	final UploadListener listener;
	final boolean ok;

	UploadFinishedRunnable(UploadListener listener, boolean ok)
	{
		this.listener = listener;
		this.ok = ok;
	}

	public void run()
	{
		listener.onUploadFinished(ok);
	}
}
