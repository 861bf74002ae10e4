/*
 * Callback for ChunkedUploader's result. ok is false after any network or server failure.
 */
package com.mivetix.image;

/**
 * Told by ChunkedUploader, on the UI thread, whether the upload succeeded.
 */
public interface UploadListener
{
	void onUploadFinished(boolean ok);
}
