/*
 * Posted to the UI thread by ProfileBackgroundCallback; wraps the loaded bitmap in a
 * BitmapDrawable built with the fragment's resources and sets it as the profile picture view's
 * background.
 */
package com.mivetix.PollIt;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;

class ProfileBackgroundRunnable implements Runnable {
    final ProfileBackgroundCallback outer;
    final Bitmap bitmap;

    ProfileBackgroundRunnable(ProfileBackgroundCallback profileBackgroundCallback, Bitmap bitmap) {
        outer = profileBackgroundCallback;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // setBackground exists only from API 16 (Jelly Bean); older versions use
        // setBackgroundDrawable instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            outer.outer.fragment.profilePicView.setBackground(new BitmapDrawable(outer.outer.fragment.getResources(), bitmap));
        } else {
            @SuppressWarnings("deprecation") 
			BitmapDrawable drawable = new BitmapDrawable(outer.outer.fragment.getResources(), bitmap);
            outer.outer.fragment.profilePicView.setBackgroundDrawable(drawable);
        }
    }
}
