package com.mivetix.PollIt;

import mivetix.RefreshListener;

//Handles pull to refresh
class PullRefreshListener3 implements RefreshListener {

	final CommentsActivity activity;

	PullRefreshListener3(CommentsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh() {
		//Load initial comments
		if (!activity.isLoadingMore) {
			activity.selectedPosition = -1;
			activity.selectedSort = 0;
			activity.commentAdapter.clear();
			activity.loadMore();
		}
	}

}
