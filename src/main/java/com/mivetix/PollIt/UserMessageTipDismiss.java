package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class UserMessageTipDismiss implements SimpleColorButtonListener { 
PollIt poll; SharedPreferences preferences; NotificationCard tipOwner;
UserMessageTipDismiss(PollIt pollIt, SharedPreferences preferences, NotificationCard tipOwner) { this.poll = pollIt; this.preferences = preferences; this.tipOwner = tipOwner; }

@Override
public void onColorButtonClick(SimpleColorButton button) {
	// This key has no didShow prefix, unlike the other tips, and hiding goes through the
	// NotificationCard instead of a view.
	SharedPreferences.Editor editor = preferences.edit(); editor.putBoolean("userMessageTip", true); editor.commit(); tipOwner.hideContent();
}
}
