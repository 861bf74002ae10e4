/*
 * When the button is clicked, stores in the app's private preferences that the user accepted the
 * posting standards. It then closes the guide activity with an OK result so the caller can tell
 * the user agreed.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class AcceptStandardsListener implements SimpleColorButtonListener {
	final PollGuideActivity activity;

	AcceptStandardsListener(PollGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		SharedPreferences.Editor editor = activity.getSharedPreferences("PollCatPreferences", Activity.MODE_PRIVATE).edit();
		editor.putBoolean("didAcceptPostingStandardsC", true);
		// commit() writes synchronously, so the flag is saved before the activity finishes.
		editor.commit();

		activity.setResult(Activity.RESULT_OK);
		activity.finish();


	}
}
