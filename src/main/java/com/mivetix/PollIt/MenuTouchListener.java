/*
 * On finger release, shows a popup anchored to the touched view that offers Follow or Unfollow
 * based on card.user's current state.
 */
package com.mivetix.PollIt;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupMenu;

class MenuTouchListener implements View.OnTouchListener {

	final ViewUserCard card;

	MenuTouchListener(ViewUserCard card) {
		this.card = card;
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP
				&& card.user != null) {
			PopupMenu popup = new PopupMenu(card, view);
			popup.getMenu().add(
					card.user.isFollowing() ? "Unfollow" : "Follow");
			popup.setOnMenuItemClickListener(new MenuItemClickListener(this));
			popup.show();
		}
		// Consuming every event, touch-down included, keeps the release coming to this listener.
		return true;
	}

}
