/*
 * Slides the scroll-to-top button and the pager tabs by each scroll delta. A zero or negative
 * direction moves them up toward a hidden offset, and a positive one moves them back down to their
 * rest position of 0.
 */
package com.mivetix.PollIt;

import android.view.View;

class ToolbarScrollListener implements ScrollDeltaListener { PollIt owner;
	ToolbarScrollListener(PollIt pollIt) { this.owner = pollIt; }
	@Override
	public void onScrollDelta(int direction) {
		if (owner.scrollToTopButton != null) {
			// The button follows scrolling only once the first visible row is 5 or more; nearer
			// the top it is hidden.
			if (owner.cardListView.getFirstVisiblePosition() >= 5) {
				if (direction <= 0 ) { 
					// Moves up while it stays above minus (height + top padding + 200dp). With
					// height 100, padding 10 and 200dp = 400px, the limit is -510; past that point
					// the button is set GONE at that offset.
					if ((owner.scrollToTopButton.getTranslationY() + direction) > -(owner.scrollToTopButton.getHeight()+owner.scrollToTopButton.getPaddingTop() + owner.dpToPx(200.0f))) { 
						owner.scrollToTopButton.setTranslationY(owner.scrollToTopButton.getTranslationY() + direction); 
					}
					else if (owner.scrollToTopButton.getVisibility() == View.VISIBLE) { owner.scrollToTopButton.setVisibility(View.GONE); owner.scrollToTopButton.setTranslationY(-(owner.scrollToTopButton.getHeight()+owner.scrollToTopButton.getPaddingTop() + owner.dpToPx(200.0f))); }
				}
				else {
					 // It moves down only while above its rest position, becomes visible again if
					 // it was gone, and is capped at 0 so it never passes its rest point.
					 if (owner.scrollToTopButton.getTranslationY() < 0)
					 { 
						 if (owner.scrollToTopButton.getVisibility() == View.GONE) { owner.scrollToTopButton.setVisibility(View.VISIBLE); }
						 owner.scrollToTopButton.setTranslationY(Math.min(owner.scrollToTopButton.getTranslationY() + direction, 0f)); 
					 }
				}
			} else if (owner.scrollToTopButton.getVisibility() == View.VISIBLE) { owner.scrollToTopButton.setVisibility(View.GONE); }
		}
		if (owner.pagerTabs != null) {
			if (direction <= 0 ) { 
				// The tabs stop at minus their height less 5dp, so a 5dp strip stays on screen.
				// They snap there only while visible and, unlike the button, are never set GONE
				// here.
				if ((owner.pagerTabs.getTranslationY() + direction) > -(owner.pagerTabs.getHeight()-owner.dpToPx(5.0f))) {
					owner.pagerTabs.setTranslationY(owner.pagerTabs.getTranslationY() + direction);
				}
				else if (owner.pagerTabs.getVisibility() == View.VISIBLE) {
					owner.pagerTabs.setTranslationY(-(owner.pagerTabs.getHeight()-owner.dpToPx(5.0f))); 
				}
			}
			else {
				 if (owner.pagerTabs.getTranslationY() < 0)
				 { 
					 if (owner.pagerTabs.getVisibility() == View.GONE) { owner.pagerTabs.setVisibility(View.VISIBLE); }
					 owner.pagerTabs.setTranslationY(Math.min(owner.pagerTabs.getTranslationY() + direction, 0f)); 
				 }
			}
		}
	}
}
