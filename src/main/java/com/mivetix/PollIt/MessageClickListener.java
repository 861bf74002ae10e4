package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

//Handles message button click
class MessageClickListener implements SimpleColorButtonListener {

	final ViewUserCard card;

	MessageClickListener(ViewUserCard card) {
		this.card = card;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		Intent messageLauncher = new Intent(card, CreateMessageActivity.class);
		// The ID comes from the launching extra, not from card.user.
		messageLauncher.putExtra("userID", card.userIdExtra);
		// Assumes card.user has loaded, since this handler does not check it for null.
		messageLauncher.putExtra("username", card.user.getUsername());
		card.startActivity(messageLauncher);
	}

}
