package com.mivetix.PollIt;

class CommentsResponseListener implements PollLoadListener {

	final CommentsActivity activity;
	
	CommentsResponseListener(CommentsActivity activity) {
		this.activity = activity;
		
	}
	
	public void onPollLoaded(Poll poll) {
		
		// Check if this is the users poll
		activity.isOwnPoll = poll.getUserId().equals(Long.toString(activity.userId));
		
		// Load all the current comments for this poll
		activity.loadMore();
		
	}
	

}
