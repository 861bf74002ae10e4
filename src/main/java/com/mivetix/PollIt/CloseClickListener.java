/*
 * Closes the share screen when its color button is clicked, by finishing the ShareActivity it was
 * given.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class CloseClickListener implements SimpleColorButtonListener {
	final ShareActivity activity;
	
	CloseClickListener(ShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button){
		activity.finish();
	}
}
