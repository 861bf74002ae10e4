/*
 * Runs the username change and hands the reply to UsernameUpdatedNotifier on the UI thread.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stores the new username in the backend and, once it is taken there, in the username preference;
 * the user then logs in with it.
 */
class UsernameUpdateTask implements Runnable {

	final AccountActivity activity;
	final String username;
	
	UsernameUpdateTask(AccountActivity act, String name) {
		activity = act;
		username = name;
	}
	
	public void run() {
		// userID falls back to -1 when none is stored, and that value is sent as it is.
		SharedPreferences prefs = activity.getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
		// An empty name is refused, as sign-up refuses an empty form.
		String response = username.trim().equals("") ? "Fill out a username." : ApiClient.requestUser("query=setUsername&userID=" + prefs.getLong("userID", -1) + "&userName=" + ApiClient.urlEncode(username));
		// Only the exact reply "true" updates the stored name. commit writes it before the
		// notifier is posted.
		if (response.equals("true")) {
			SharedPreferences.Editor e = prefs.edit();
			// The name is stored as typed, untrimmed, the same as what was sent.
			e.putString("username", username);
			e.commit();
		}
		// Posts the raw reply, or the local message for a blank name, to the UI thread; the
		// notifier chooses the text to show from it.
		activity.runOnUiThread(new UsernameUpdatedNotifier(this, response));
	}
	
}
