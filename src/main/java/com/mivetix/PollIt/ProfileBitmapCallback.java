package com.mivetix.PollIt;

import android.graphics.Bitmap;

import com.mivetix.images.BitmapCallback;

/**
 * Callback that puts a loaded bitmap on the fragment's cover photo
 * once the fragment is still attached.
 **/
class ProfileBitmapCallback implements BitmapCallback {

    final ProfileLoadRunnable outer;

    ProfileBitmapCallback(ProfileLoadRunnable profileLoadRunnable) {
        outer = profileLoadRunnable;
    }

/*- Public Methods ---------------------------------------------------------*/

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // Nothing is posted once the fragment is detached, since getActivity() would then be null.
        // The view change runs on the UI thread.
        if (outer.fragment.isAdded()) {
            outer.fragment.getActivity().runOnUiThread(new ProfileBitmapRunnable(this, bitmap));
        }
    }
}
