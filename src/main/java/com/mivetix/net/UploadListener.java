/*
 * Callback for ImageUploader.upload(). uploaded is false after any network or server failure.
 */
package com.mivetix.net;

/**
 * Told by ImageUploader.upload(), on the uploading thread, whether the upload succeeded.
 */
public interface UploadListener
{
	void onUploadComplete(boolean uploaded);
}
