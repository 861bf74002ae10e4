package com.mivetix.PollIt;

import java.util.ArrayList;

class CommentLoadUpdate implements Runnable {
	
	final CommentLoader loader;
	final ArrayList<PollItem> comments;

	CommentLoadUpdate(CommentLoader loader, ArrayList<PollItem> comments) {
		this.loader = loader;
		this.comments = comments;
	}

	@Override
	public void run() {
		for (PollItem item : comments) {
			// An item is selected on the viewer's own poll, or when its user ID equals the current
			// user's ID.
			item.setSelected(loader.activity.isOwnPoll
					|| item.getUserId().equals(
							Long.toString(loader.activity.userId)));
			loader.activity.commentAdapter.add(item);
		}
		loader.activity.commentAdapter.notifyDataSetChanged();
	}

}
