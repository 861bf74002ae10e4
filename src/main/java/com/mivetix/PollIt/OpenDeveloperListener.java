/*
 * Button handler that passes a fixed developer page address to the activity's openUrl.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class OpenDeveloperListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	OpenDeveloperListener(ScreenSlidePagerActivity act) {
		activity = act;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		activity.openUrl("http://polls.example/PollIt/Developer");
	}
}
