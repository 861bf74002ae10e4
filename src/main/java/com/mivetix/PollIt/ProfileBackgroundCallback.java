package com.mivetix.PollIt;

import android.graphics.Bitmap;

import com.mivetix.images.BitmapCallback;

/**
 * Callback that sets a loaded bitmap as the background of the profile
 * picture view once the fragment is still attached.
 **/
class ProfileBackgroundCallback implements BitmapCallback {

    final ProfileLoadRunnable outer;

    ProfileBackgroundCallback(ProfileLoadRunnable profileLoadRunnable) {
        outer = profileLoadRunnable;
    }

/*- Public Methods ---------------------------------------------------------*/

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        // Nothing is posted once the fragment is detached, since getActivity() would then be null.
        // Setting the background runs on the UI thread.
        if (outer.fragment.isAdded()) {
            outer.fragment.getActivity().runOnUiThread(new ProfileBackgroundRunnable(this, bitmap));
        }
    }
}
