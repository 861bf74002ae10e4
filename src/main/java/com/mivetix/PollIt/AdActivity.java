/*
 * Shows a banner ad, using the dark theme when the saved darkTheme preference is set. The dismiss
 * button starts disabled and the loading wheel spins while the ad loads. AdDisplayListener and
 * CloseAdListener each receive this activity. The back key does nothing until backPressAllowed
 * becomes true.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import mivetix.SimpleColorButton;

public class AdActivity extends Activity {
	View loadingWheel;
	AdView adView;
	boolean backPressAllowed = false;

	@Override
	protected void onCreate(Bundle savedBundleInstance) {
		SharedPreferences preferences = getSharedPreferences(
				"PollCatPreferences", Context.MODE_PRIVATE);

		// The theme has to be set before super.onCreate and setContentView, or the views are
		// inflated with the default theme.
		if (preferences.getBoolean("darkTheme", false)) {
			setTheme(R.style.TransparentActivityDark);
		}

		super.onCreate(savedBundleInstance);
		setContentView(R.layout.ad_layout);

		SimpleColorButton dismissButton = (SimpleColorButton) findViewById(R.id.dismissButton);

		dismissButton.setButtonEnabled(false);
		dismissButton.addSimpleButtonListener(new CloseAdListener(this));
		loadingWheel = findViewById(R.id.loadingWheel);
		loadingWheel.startAnimation(AnimationUtils.loadAnimation(this,
				R.anim.loading_wheel_animation));

		adView = (AdView) findViewById(R.id.adView);
		adView.setAdListener(new AdDisplayListener(this));

		// Requests made from the emulator and from the listed test device are served test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice(
				"TEST_DEVICE_ID").build();

		adView.loadAd(adRequest);
	}

	@Override
	public void onBackPressed() {
		if (backPressAllowed) {
			super.onBackPressed();
		}
	}
}
