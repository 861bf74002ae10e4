/*
 * Dismisses the post-without-answers tip and stores that choice, so CreatePollFragment does not
 * add the tip again.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;
import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class TipDismissListener implements SimpleColorButtonListener {

	final CreatePollFragment fragment;
	final SharedPreferences preferences;
	final View tipView;
	
	TipDismissListener(CreatePollFragment fragment, SharedPreferences preferences, View tipView) {
		this.fragment = fragment;
		this.preferences = preferences;
		this.tipView = tipView;
		
	}
	
	 @Override
     public void onColorButtonClick(SimpleColorButton button) {
		 
		 SharedPreferences.Editor prefEditor;
		 
		 prefEditor = preferences.edit();
		 prefEditor.putBoolean("postWithoutAnswersTipDismissed", true);
		 // commit writes synchronously; onCreateView checks this flag before adding the tip.
		 prefEditor.commit();
		 
		 // Only the inner wrapper is hidden; the tip view itself stays in the card container.
		 tipView.findViewById(R.id.cardWrapper).setVisibility(View.GONE);
		 
	 }
}
