/*
 * Posted to the UI thread by ProfileBitmapCallback to hand the loaded bitmap to the fragment's
 * cover photo view.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;

class ProfileBitmapRunnable implements Runnable {
    final ProfileBitmapCallback outer;
    final Bitmap bitmap;

    ProfileBitmapRunnable(ProfileBitmapCallback profileBitmapCallback, Bitmap bitmap) {
        outer = profileBitmapCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        outer.outer.fragment.coverPhoto.setBitmap(bitmap);
    }
}
