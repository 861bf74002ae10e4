/*
 * Switches the pager to a tapped tab on release, smooth-scrolling to the tab's index in tabViews.
 */
package mivetix;

import android.view.MotionEvent;
import android.view.View;

import mivetix.font.BoldCondensedTextView;

class IconViewPagerTabsTouchListener implements View.OnTouchListener {
	final IconViewPagerTabs tabs;

	IconViewPagerTabsTouchListener(IconViewPagerTabs t) {
		tabs = t;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		BoldCondensedTextView txt = (BoldCondensedTextView)v;
		switch(event.getAction()) {
			case MotionEvent.ACTION_UP: {
				tabs.viewPager.setCurrentItem(tabs.tabViews.indexOf(txt),true);
				break;
			}
		}
		// Consuming every event, ACTION_DOWN included, is what lets this view receive the
		// ACTION_UP.
		return true;
		
	}

}
