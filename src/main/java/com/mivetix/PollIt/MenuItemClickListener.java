/*
 * Maps the popup's single Follow or Unfollow item to the matching runnable and starts it on a new
 * thread. Any other title returns false, leaving the click unhandled.
 */
package com.mivetix.PollIt;

import android.view.MenuItem;
import android.widget.PopupMenu;

//Handles popup menu item click for follow/unfollow
class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

	final MenuTouchListener touchListener;

	MenuItemClickListener(MenuTouchListener touchListener) {
		this.touchListener = touchListener;
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		if (item.getTitle().equals("Unfollow")) {
			new Thread(new MenuUnfollowRunnable(this)).start();
		} else if (item.getTitle().equals("Follow")) {
			new Thread(new MenuFollowRunnable(this)).start();
		} else {
			return false;
		}
		return true;
	}

}
