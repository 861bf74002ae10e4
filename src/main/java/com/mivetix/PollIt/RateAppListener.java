/*
 * Button handler that opens the store listing for this app's own package through openPlayStore.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class RateAppListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	RateAppListener(ScreenSlidePagerActivity act) {
		activity = act;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		activity.openPlayStore(activity.getPackageName());
	}
	
}
