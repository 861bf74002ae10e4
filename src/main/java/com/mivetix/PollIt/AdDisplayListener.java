/*
 * Handles ad load results for an AdActivity. A load and a failure both stop and hide the loading
 * wheel, enable the dismiss button and allow back presses, so the user can leave the screen either
 * way. Only a successful load makes the ad view visible.
 */
package com.mivetix.PollIt;

import android.view.View;

import com.google.android.gms.ads.AdListener;

import mivetix.SimpleColorButton;

class AdDisplayListener extends AdListener {

    final AdActivity activity;

    AdDisplayListener(AdActivity activity) {
        this.activity = activity;
    }

    //hide the loading wheel, show the ad and allow dismissing
    @Override
    public void onAdLoaded() {
        activity.loadingWheel.clearAnimation();
        activity.loadingWheel.setVisibility(View.GONE);
        activity.adView.setVisibility(View.VISIBLE);

        SimpleColorButton button = (SimpleColorButton) activity.findViewById(R.id.dismissButton);
        button.setButtonEnabled(true);
        activity.backPressAllowed = true;
    }

    /**
     * On failure the ad view keeps the visibility it already had, but the user gets the same ways
     * out as on success.
     */
    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadingWheel.clearAnimation();
        activity.loadingWheel.setVisibility(View.GONE);
        ((SimpleColorButton) activity.findViewById(R.id.dismissButton)).setButtonEnabled(true);
        activity.backPressAllowed = true;
    }

    @Override
    public void onAdClosed() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLeftApplication() {

    }
}
