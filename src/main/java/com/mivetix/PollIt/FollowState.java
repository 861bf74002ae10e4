/*
 * Tracks whether the current user follows a poll's author, keeping a back-reference to that poll,
 * and starts as not following.
 */
package com.mivetix.PollIt;

class FollowState {
    private boolean following;
    final Poll poll;

    FollowState(Poll poll) {
        following = false;
        this.poll = poll;
    }

    public boolean isFollowing() {
        return following;
    }

    public void setFollowing(boolean following) {
        this.following = following;
    }
}
