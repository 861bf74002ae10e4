// Stand-in for the Google Mobile Ads SDK's AdView (play-services-ads is not served here).
// An ad service can't be reached from this build, so the view loads nothing and stays empty;
// loadAd reports a finished load to the listener (posted, as the SDK calls back on the UI
// thread), which is the callback that lets AdActivity be dismissed.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    /**
     * Nothing is checked here, unlike the SDK, whose loadAd throws IllegalStateException when the
     * ad size or ad unit id is unset.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdLoaded();
                }
            }
        });
    }
}
