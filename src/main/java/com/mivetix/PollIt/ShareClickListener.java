/*
 * Opens the system share chooser with a plain-text invite message when the share button is
 * clicked.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ShareClickListener implements SimpleColorButtonListener {
	final ShareActivity activity;
	
	ShareClickListener(ShareActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button){
        Intent sendIntent = new Intent();
        // ACTION_SEND with the text/plain type lets any app that accepts text receive EXTRA_TEXT.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, "Checkout PollCat, a free social network to create and share polls with the world. Browse through an ever growing selection of topics posted by users like you and instantly get answers displayed in an elegant and colorful fashion. https://play.google.com/store/apps/details?id=com.mivetix.PollIt");

        // createChooser makes the system ask which app to use each time, instead of reusing a
        // default app.
        activity.startActivity(Intent.createChooser(sendIntent, "Share"));
	}
}
