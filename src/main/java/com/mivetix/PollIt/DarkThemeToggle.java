/*
 * Flips the "darkTheme" preference (false when unset) on each click, then recreates the activity
 * so it is rebuilt with the new value.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class DarkThemeToggle implements SimpleColorButtonListener {
	
	final ScreenSlidePagerActivity activity;
	
	DarkThemeToggle(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		final SharedPreferences prefs = activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
		if (prefs.getBoolean("darkTheme", false)) {
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean("darkTheme", false);
			// commit() finishes before recreate(), so the new activity instance reads the updated
			// value.
			e.commit();
			activity.recreate();
		} else {
			SharedPreferences.Editor e = prefs.edit();
			e.putBoolean("darkTheme", true);
			e.commit();
			activity.recreate();
		}
	}
}
