/*
 * Button handler that opens AccountActivity over this activity, which is not finished, so Back
 * returns here.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class OpenAccountListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;

	OpenAccountListener(ScreenSlidePagerActivity act) {
		activity = act;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
	}
	
}
