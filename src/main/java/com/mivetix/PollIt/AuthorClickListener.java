/*
 * Callback for author taps. It receives the poll, its list position and the touched view.
 */
package com.mivetix.PollIt;

import android.view.View;

/**
 * Receives a tap on a poll author's profile.
 */
public interface AuthorClickListener {
	public void onProfileClick(Poll poll, int position, View source);
}
