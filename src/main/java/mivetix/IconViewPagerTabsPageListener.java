/*
 * Keeps the tab indicator of an IconViewPagerTabs in step with its ViewPager, moving and resizing
 * it, and reports progress to the strip's listener. During a drag it interpolates the indicator
 * between the current tab and the next one. It also computes a scroll offset that keeps the
 * indicator centred. A page counts as selected only once the pager goes idle on a page other than
 * the last settled one.
 */
package mivetix;

import android.support.v4.view.ViewPager;

import mivetix.font.BoldCondensedTextView;

class IconViewPagerTabsPageListener implements ViewPager.OnPageChangeListener {
	final IconViewPagerTabs tabs;
	/**
	 * selectedPage is the latest page the pager reported; settledPage is the one last confirmed at
	 * idle; scrollPosition is the left page of the current drag.
	 */
	int selectedPage;
	int settledPage;
	int scrollPosition;
	
	IconViewPagerTabsPageListener(IconViewPagerTabs t) {
		tabs = t;
		settledPage = tabs.viewPager.getCurrentItem();
		selectedPage = tabs.viewPager.getCurrentItem();
		scrollPosition = tabs.viewPager.getCurrentItem();
	}
	
	@Override
	public void onPageScrolled(int position , float positionOffset, int positionOffsetPixels) {
		
		// Preselect fires each time the drag's left page changes, and it runs before the
		// empty-list guard below.
		if(position != scrollPosition) {
			scrollPosition = position;
			if(tabs.listener != null) {
				tabs.listener.onTabPreselected(scrollPosition, (String)tabs.viewPager.getAdapter().getPageTitle(scrollPosition));
			}
		}
		
		System.out.println("PP: "+positionOffset+"   "+positionOffsetPixels + "  "+position);
		if(tabs.tabViews.isEmpty() || position >= tabs.tabViews.size() ) {return;}
		// p is the fraction of the pager width scrolled past position. The next index is clamped,
		// so the last tab interpolates against itself with zero deltas. Example: a tab at x 0 with
		// width 100 and the next at x 120 with width 80, at p 0.5, give indicatorX 60 and width
		// 90.
		float p = ((float)positionOffsetPixels / (float)tabs.pagerWidth);
		float xDelta = ((BoldCondensedTextView)tabs.tabViews.get(Math.min(tabs.tabViews.size()-1,position+1))).getX()-((BoldCondensedTextView)tabs.tabViews.get(position)).getX();
		float widthDelta = (float)((BoldCondensedTextView)tabs.tabViews.get(Math.min(tabs.tabViews.size()-1,position+1))).getWidth()-((BoldCondensedTextView)tabs.tabViews.get(position)).getWidth();
		tabs.indicatorX = ((BoldCondensedTextView)tabs.tabViews.get(position)).getX() + xDelta*p;
		tabs.indicatorWidth = ((BoldCondensedTextView)tabs.tabViews.get(position)).getWidth() + widthDelta*p;
		if(tabs.contentWidth > tabs.getWidth()) {
			
			// This works out to the indicator midpoint minus half the strip width, clamped to
			// 0..contentWidth minus width; a width of 400, midpoint 500 and content 1000 give 300.
			float center = tabs.indicatorX + (tabs.indicatorWidth)/2 + tabs.getWidth()/2;
			tabs.scrollOffset = Math.max(0,center-tabs.getWidth());
			tabs.scrollOffset = Math.min(tabs.scrollOffset, tabs.contentWidth- tabs.getWidth());
		}
		tabs.currentPosition = position;
		tabs.invalidate();
		if(tabs.listener != null) {
			// A position below settledPage is a drag back toward the previous page, reported as 1
			// minus offset with direction 1. Positions above settledPage report nothing.
			if(position < settledPage) {
				tabs.listener.onScrolled(1-positionOffset,position,1);
			}
			else if(position == settledPage) {
				tabs.listener.onScrolled(positionOffset,position,0);
			}
		}
	}

	@Override
	public void onPageSelected(int position) {
		selectedPage = position;
		
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		// Selection is reported only after the pager settles, so a fling that comes back to the
		// same page fires nothing.
		if(state == ViewPager.SCROLL_STATE_IDLE && settledPage!=selectedPage) {
			
			settledPage = selectedPage;
			if(tabs.listener != null) {
				// Both the index and the title are those of selectedPage.
				tabs.listener.onTabSelected(selectedPage,(String)tabs.viewPager.getAdapter().getPageTitle(selectedPage));
				
			}
			
			
		}
		
	}

}
