/*
 * Keeps a ViewPagerTabs strip in step with its ViewPager. While the pager drags, it interpolates
 * the indicator between the current and next tab and scrolls the strip with setScrollX to keep the
 * indicator centred. It also reports drag progress. It reports a selected tab only when the pager
 * goes idle on a new page, using that tab's text as the name.
 */
package mivetix;

import android.support.v4.view.ViewPager;

import mivetix.font.BoldCondensedTextView;

class ViewPagerTabsPageListener implements ViewPager.OnPageChangeListener {
	final ViewPagerTabs tabs;
	int selectedPage;
	int settledPage;
	
	ViewPagerTabsPageListener(ViewPagerTabs t) {
		tabs = t;
		settledPage = tabs.viewPager.getCurrentItem();
		selectedPage = tabs.viewPager.getCurrentItem();
	}
	
	@Override
	public void onPageScrolled(int position , float positionOffset, int positionOffsetPixels) {
		System.out.println("PP: "+positionOffset+"   "+positionOffsetPixels + "  "+position);
		// The next index is clamped to the last tab, so the last page gives zero deltas; tabViews
		// must hold a view at position.
		float p = ((float)positionOffsetPixels / (float)tabs.pagerWidth);
		float xDelta = ((BoldCondensedTextView)tabs.tabViews.get(Math.min(tabs.tabViews.size()-1,position+1))).getX()-((BoldCondensedTextView)tabs.tabViews.get(position)).getX();
		float widthDelta = (float)((BoldCondensedTextView)tabs.tabViews.get(Math.min(tabs.tabViews.size()-1,position+1))).getWidth()-((BoldCondensedTextView)tabs.tabViews.get(position)).getWidth();
		tabs.indicatorX = ((BoldCondensedTextView)tabs.tabViews.get(position)).getX() + xDelta*p;
		tabs.indicatorWidth = ((BoldCondensedTextView)tabs.tabViews.get(position)).getWidth() + widthDelta*p;
		if(tabs.contentWidth > tabs.getWidth()) {
			// The scroll is the indicator midpoint minus half the strip width, clamped between 0
			// and contentWidth minus width; a midpoint of 500, width 400 and content 1000 give
			// 300.
			float center = tabs.indicatorX + (tabs.indicatorWidth)/2 + tabs.getWidth()/2;
			tabs.scrollOffset = Math.max(0,center-tabs.getWidth());
			tabs.scrollOffset = Math.min(tabs.scrollOffset, tabs.contentWidth- tabs.getWidth());
			tabs.setScrollX((int)tabs.scrollOffset);
		}
		else {
			// A strip that fits inside its view stays unscrolled.
			tabs.setScrollX(0);
		}
		tabs.currentPosition = position;
		tabs.invalidate();
		if(tabs.listener != null) {
			// Below settledPage is a drag toward the previous page (1 minus offset, direction 1);
			// equal is a drag toward the next page (direction 0).
			if(position < settledPage) {
				tabs.listener.onScrolled(1-positionOffset,1);
			}
			else if(position == settledPage) {
				tabs.listener.onScrolled(positionOffset,0);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectedPage = position;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		if(state == ViewPager.SCROLL_STATE_IDLE && settledPage!=selectedPage) {
			
			settledPage = selectedPage;
			if(tabs.listener != null) {
				// The tab text is cast to String, so the cast fails for any other CharSequence.
				tabs.listener.onTabSelected(selectedPage,(String)((BoldCondensedTextView)tabs.tabViews.get(selectedPage)).getText());
			}
			
		}
		
	}

}
