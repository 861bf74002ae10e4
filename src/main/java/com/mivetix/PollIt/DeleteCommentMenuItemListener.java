/*
 * Handles the Delete popup choice by removing the comment from the adapter at once. It then starts
 * DeleteCommentRunnable on a new thread, which reads this listener's item and activity.
 */
package com.mivetix.PollIt;

import android.view.MenuItem;
import android.widget.PopupMenu;

//Deletes comment from popup menu
class DeleteCommentMenuItemListener implements PopupMenu.OnMenuItemClickListener {

	final CommentAdapterListener listener;
	final PollItem item;

	DeleteCommentMenuItemListener(CommentAdapterListener listener, PollItem item) {
		this.listener = listener;
		this.item = item;
	}

	@Override
	public boolean onMenuItemClick(MenuItem menuItem) {
		if (menuItem.getTitle().equals("Delete")) {
			listener.activity.commentAdapter.remove(item);
			new Thread(new DeleteCommentRunnable(this)).start();
		}
		// Returns true for any title, so every menu click counts as handled.
		return true;
	}

}
