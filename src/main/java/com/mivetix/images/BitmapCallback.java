/*
 * RemoteImage.load() calls it only with a non-null bitmap; a failed load calls nothing.
 */
package com.mivetix.images;

import android.graphics.Bitmap;

/**
 * Receives the result of RemoteImage.load(), on the loading thread; the bitmap may be null.
 */
public interface BitmapCallback
{
	void onBitmapLoaded(Bitmap bitmap);
}
