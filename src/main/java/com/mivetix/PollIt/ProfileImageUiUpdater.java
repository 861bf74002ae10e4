package com.mivetix.PollIt;

import android.graphics.Bitmap;

/**
 * Posted through runOnUiThread, so the image view is changed on the UI thread.
 */
class ProfileImageUiUpdater implements Runnable {

    final ProfileImageLoader loader;
    final Bitmap bitmap;

    ProfileImageUiUpdater(ProfileImageLoader loader, Bitmap bitmap) {
        this.loader = loader;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // Only apply the image if the recycled holder still shows the same row
        if(loader.boundHolder.position == loader.position) {
            loader.boundHolder.profileImage.setImageBitmap(bitmap);
        }
        // Releases the holder reference once this step is done.
        loader.boundHolder = null;
    }
}
