/*
 * A click jumps the card list to its first row and hides the button until ToolbarScrollListener
 * makes it visible again.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ScrollToTopListener implements SimpleColorButtonListener { PollIt owner;
	ScrollToTopListener(PollIt pollIt) { this.owner = pollIt; }
	@Override
	public void onColorButtonClick(SimpleColorButton button) {
		owner.cardListView.setSelection(0);
		owner.scrollToTopButton.setVisibility(View.GONE);
	}
}
