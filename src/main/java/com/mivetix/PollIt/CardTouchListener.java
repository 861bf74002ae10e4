/*
 * Dims the card's user view to 70% opacity on touch-down and restores full opacity on release or
 * cancel. Release also opens ViewUserActivity with the card user's ID and a flag to use that ID.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

//Opens the user activity on tap, dimming the card while pressed
class CardTouchListener implements View.OnTouchListener {

	final ViewUserCard card;

	CardTouchListener(ViewUserCard card) {
		this.card = card;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			card.userCard.setAlpha(1.0f);
			Intent launchNext = new Intent(card, ViewUserActivity.class);
			launchNext.putExtra("useFollowingUserID", true);
			launchNext.putExtra("followingUserID", card.user.getUserId());
			card.startActivity(launchNext);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN) {
			card.userCard.setAlpha(0.7f);
		}

		else {
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				card.userCard.setAlpha(1.0f);
			}
			// Moves, cancels and any other actions return false, so they are not consumed.
			return false;
		}

		return true;
	}

}
