/*
 * Logs out by setting the stored userID to -1. It then opens LoginActivity and finishes this
 * activity, so Back does not return to it.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class LogoutListener implements SimpleColorButtonListener {

	final ScreenSlidePagerActivity activity;
	
	LogoutListener(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		SharedPreferences.Editor edit = activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE).edit();
		edit.putLong("userID", -1);
		// commit() completes before LoginActivity starts, so that activity sees the cleared ID.
		edit.commit();
		Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        activity.finish();
	}
	
}
