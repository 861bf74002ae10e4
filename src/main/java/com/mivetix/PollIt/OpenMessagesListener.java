/*
 * Opens MessagesActivity for a result, so its result comes back through onActivityResult with
 * request code 2.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class OpenMessagesListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	OpenMessagesListener(ScreenSlidePagerActivity act) {
		activity = act;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		Intent intent = new Intent(activity, MessagesActivity.class);
    	activity.startActivityForResult(intent, 2);
	}
	
}
