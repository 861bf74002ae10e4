// Stand-in for the Google Mobile Ads SDK's AdListener (play-services-ads is not served here).
// Only the callbacks AdDisplayListener overrides.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
