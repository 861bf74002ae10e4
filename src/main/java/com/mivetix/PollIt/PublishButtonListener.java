package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

/**
 * Blocks empty fields, swaps the controls for the loading bar, then sends in the background. The
 * notifiers later restore the controls or close the screen.
 */
class PublishButtonListener implements SimpleColorButtonListener {

	final CreateMessageActivity activity;
	
	PublishButtonListener(CreateMessageActivity activity) {
		this.activity = activity;
		
	}
	
	public void onColorButtonClick(SimpleColorButton button) {

		// Don't allow an empty recipient
		if(activity.toField.getText().toString().equals(""))
			return;
		
		// Don't allow an empty message
		if(activity.messageField.getText().toString().equals(""))
			return;
		
		// Hide the send button and show the loading bar
		activity.controlsContainer.setVisibility(View.GONE);
		activity.refreshContainer.setVisibility(View.VISIBLE);
		
		// Get the values from the controls 
		String message = activity.messageField.getText().toString();
		String recipient = activity.toField.getText().toString();

		// Values are read on the UI thread before the thread starts, so the send uses the text as
		// it was at tap time.
		new Thread(new MessageSendTask(this, recipient, message)).start();
		
	}
}
