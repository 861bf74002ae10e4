package mivetix;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import mivetix.font.BoldCondensedTextView;

/**
 * Highlights a tab while it is pressed and switches the pager to that tab on release.
 */
class ViewPagerTabsTouchListener implements View.OnTouchListener {
	final ViewPagerTabs tabs;

	ViewPagerTabsTouchListener(ViewPagerTabs t) {
		tabs = t;
	}
	
	@Override
	public boolean onTouch(View arg0, MotionEvent arg1) {
		
		BoldCondensedTextView txt = (BoldCondensedTextView)arg0;
		switch(arg1.getAction()) {
	
			case MotionEvent.ACTION_DOWN: {
				arg0.setBackgroundColor(tabs.highlightColor);
				break;
			}
			case MotionEvent.ACTION_UP: {
				arg0.setBackgroundColor(Color.argb(0, 0, 0, 0));
				tabs.viewPager.setCurrentItem(tabs.tabViews.indexOf(txt),true);
				break;
			}
			case MotionEvent.ACTION_CANCEL: {
				arg0.setBackgroundColor(Color.argb(0, 0, 0, 0));
				break;
			}
		}
		// Returning true consumes every event, so the tab view's own touch handling never runs.
		return true;
		
	}

}
