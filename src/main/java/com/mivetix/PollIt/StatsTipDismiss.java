/*
 * Dismisses the stats tip card. A click stores didShowStatsTip as true in preferences and hides
 * the card wrapper inside the given view.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;
import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class StatsTipDismiss implements SimpleColorButtonListener { 
PollIt owner; 
SharedPreferences preferences;
View view;
StatsTipDismiss(PollIt pollIt, SharedPreferences myPrefs, View myView) { this.owner=pollIt; this.preferences=myPrefs; this.view = myView; }

@Override
public void onColorButtonClick(SimpleColorButton button) {
	// commit is synchronous, so the flag is written before the wrapper is hidden.
	SharedPreferences.Editor editor = preferences.edit(); editor.putBoolean("didShowStatsTip", true); editor.commit(); view.findViewById(R.id.cardWrapper).setVisibility(View.GONE);
}
}
