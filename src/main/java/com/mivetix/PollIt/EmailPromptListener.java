/*
 * Opens an input dialog that asks for an email address used for password resets.
 * EmailUpdateCallback gets the dialog so it can read the typed text later.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class EmailPromptListener implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	EmailPromptListener(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		LoadingDialog dialog = new LoadingDialog(activity);
		dialog.setInputVisible(true);
		dialog.setInputMode(1);
		dialog.setMessage("Just in case you forget your password provide an email address below so you can reset it. Your email will only be used in the event you request to change your password and will be kept private.");
		// The callback also holds this listener, which gives later tasks a route back to the
		// activity's userId.
		dialog.addCallback(new EmailUpdateCallback(this, dialog));
		dialog.show();
	}

}
