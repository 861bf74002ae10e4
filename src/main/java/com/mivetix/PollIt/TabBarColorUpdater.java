/*
 * Switches the tab bar background to the theme's pullBarColor while loading and to tabBarColor
 * otherwise. Each attribute is resolved from the activity's current theme at the time of the call.
 */
package com.mivetix.PollIt;

import mivetix.LoadingListener;

class TabBarColorUpdater implements LoadingListener {

	final ScreenSlidePagerActivity activity;
	
	TabBarColorUpdater(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	@Override
	public void onLoadingChanged(boolean isLoading) {
		if (isLoading) {
			activity.viewPagerTabs.setBackgroundColor(UiUtils.resolveThemeColor(activity, R.attr.pullBarColor));
		} else {
			activity.viewPagerTabs.setBackgroundColor(UiUtils.resolveThemeColor(activity, R.attr.tabBarColor));
		}
	}
	
}
