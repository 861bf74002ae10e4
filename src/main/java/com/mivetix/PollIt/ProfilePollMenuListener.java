/*
 * Builds the popup menu for a poll card on the profile screen and hands taps to a
 * PollMenuItemListener. Unlike the polls screen menu, it offers only follow, browser, share and
 * delete items, with no dislike, skip or admin items.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.PopupMenu;

class ProfilePollMenuListener
    implements PollTouchListener 
{

    ProfilePollMenuListener(ProfileFragment fragment)
    {
        this.fragment = fragment;
    }
	/**
	 * Browser and share items appear only after voting. Delete appears only for the user's own,
	 * non-featured polls.
	 */
	public void onPollTouch(final Poll poll, final View v, final int pos) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), v);
        // The first item names the author and offers Unfollow or Follow according to the poll's
        // current follow state.
        menu.getMenu().add(poll.getFollowState().isFollowing() ? "Unfollow " + poll.getUsername() : "Follow " + poll.getUsername());
        if(poll.isVoted()){
            menu.getMenu().add("View in Browser");
            menu.getMenu().add("Share...");
        }
        // The poll stores userId as text, so the long id is compared as a string.
        if(poll.getUserId().equals(Long.toString(fragment.userId)) && !poll.isFeatured()){
            menu.getMenu().add("Delete");
        }
        menu.setOnMenuItemClickListener(new PollMenuItemListener(this, poll, pos));
        menu.show();
	}

    /**
     * Set once in the constructor. It supplies both the menu's context and the signed-in user id.
     */
    final ProfileFragment fragment;
}
