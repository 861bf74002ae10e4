/*
 * Highlights a tab while it is pressed and clears the highlight on release or cancel. On release
 * it also smooth-scrolls the pager to that tab's index in tabViews.
 */
package mivetix;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import mivetix.font.BoldCondensedTextView;

class ViewPagerTabsTouchListener implements View.OnTouchListener {
	final ViewPagerTabs tabs;

	ViewPagerTabsTouchListener(ViewPagerTabs t) {
		tabs = t;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		BoldCondensedTextView txt = (BoldCondensedTextView)v;
		switch(event.getAction()) {
	
			case MotionEvent.ACTION_DOWN: {
				v.setBackgroundColor(tabs.highlightColor);
				break;
			}
			case MotionEvent.ACTION_UP: {
				v.setBackgroundColor(Color.TRANSPARENT);
				tabs.viewPager.setCurrentItem(tabs.tabViews.indexOf(txt),true);
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				v.setBackgroundColor(Color.TRANSPARENT);
				break;
			}
		}
		// All events are consumed, so this listener sees the UP or CANCEL that clears the
		// highlight.
		return true;
		
	}

}
