/*
 * Fields shared by every poll row holder; the profile picture updaters compare position with the
 * load's position to drop stale images.
 */
package com.mivetix.PollIt;

class ViewHolderBase {
	String pollId;
	int position;
}
