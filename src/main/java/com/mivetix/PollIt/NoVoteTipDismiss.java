/*
 * Dismisses the no-vote tip card. A click stores didShowNoVoteTip as true in preferences and hides
 * the card wrapper inside the given view.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;
import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class NoVoteTipDismiss implements SimpleColorButtonListener { PollIt fragment; SharedPreferences preferences; View view;
NoVoteTipDismiss(PollIt fragment, SharedPreferences preferences, View view) { this.fragment = fragment; this.preferences = preferences; this.view = view; }

@Override
public void onColorButtonClick(SimpleColorButton button) {
	// commit writes synchronously, so the flag is stored before the card is hidden.
	SharedPreferences.Editor editor = preferences.edit(); editor.putBoolean("didShowNoVoteTip", true); editor.commit(); view.findViewById(R.id.cardWrapper).setVisibility(View.GONE);
}
}
