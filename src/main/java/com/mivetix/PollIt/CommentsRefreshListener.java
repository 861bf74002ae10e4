/*
 * Pull-to-refresh handler for CommentsActivity.
 */
package com.mivetix.PollIt;

import mivetix.RefreshListener;

//Handles pull to refresh
class CommentsRefreshListener implements RefreshListener {

	final CommentsActivity activity;

	CommentsRefreshListener(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		//Load initial comments
		if (!activity.isLoadingMore) {
			// The paging fields are reset and the list emptied before the first page loads again.
			// A pull during a running load is dropped, not queued.
			activity.initialCommentCount = -1;
			activity.nextCommentIndex = 0;
			activity.commentAdapter.clear();
			activity.loadMore();
		}
	}

}
