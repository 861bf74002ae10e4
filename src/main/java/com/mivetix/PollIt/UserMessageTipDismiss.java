/*
 * Dismisses the user-message tip. A click stores userMessageTip as true in preferences, then hides
 * the content of the given NotificationCard.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class UserMessageTipDismiss implements SimpleColorButtonListener { 
PollIt owner; SharedPreferences preferences; NotificationCard tip;
UserMessageTipDismiss(PollIt pollIt, SharedPreferences preferences, NotificationCard tip) { this.owner = pollIt; this.preferences = preferences; this.tip = tip; }

@Override
public void onColorButtonClick(SimpleColorButton button) {
	// Unlike the other tips, this one calls the card's own hideContent rather than setting a view
	// to GONE.
	SharedPreferences.Editor editor = preferences.edit(); editor.putBoolean("userMessageTip", true); editor.commit(); tip.hideContent();
}
}
