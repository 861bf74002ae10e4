/*
 * Shows a one-item Delete popup anchored to the tapped comment row. DeleteCommentMenuItemListener
 * handles the choice and reaches the activity and item through this listener.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.PopupMenu;

class CommentAdapterListener implements RowActionListener {

	final CommentsActivity activity;

	CommentAdapterListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRowAction(PollItem item, View view, final int position) {
		//Show popup menu
		PopupMenu popup = new PopupMenu(activity, view);
		popup.getMenu().add("Delete");
		popup.setOnMenuItemClickListener(new DeleteCommentMenuItemListener(
				this, item));
		popup.show();
	}

}
