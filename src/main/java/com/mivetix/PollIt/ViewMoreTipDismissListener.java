/*
 * Dismiss button for the view-more tip. It records the dismissal under dismissedViewMoreTip in the
 * preferences it was given, then animates the NotificationCard out.
 */
package com.mivetix.PollIt;

import android.content.SharedPreferences;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

//Handles dismiss of the view-more tip
class ViewMoreTipDismissListener implements SimpleColorButtonListener {

	final ViewUserCard card;
	final SharedPreferences preferences;
	final NotificationCard notificationCard;

	ViewMoreTipDismissListener(ViewUserCard card, SharedPreferences preferences,
			NotificationCard notificationCard) {
		this.card = card;
		this.preferences = preferences;
		this.notificationCard = notificationCard;
	}

	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		//Hide tip
		SharedPreferences.Editor editor = preferences.edit();
		// Only ever set to true here; nothing in this listener clears it.
		editor.putBoolean("dismissedViewMoreTip", true);
		// commit writes synchronously, so the flag is stored before the card animates out.
		editor.commit();
		notificationCard.animateOut();
	}

}
