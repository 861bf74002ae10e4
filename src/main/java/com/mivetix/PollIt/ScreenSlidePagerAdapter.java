/*
 * Supplies the five pages of the main pager and their tab titles: Me, Create, Polls, Spotlight and
 * Following.
 */
package com.mivetix.PollIt;

import android.app.Fragment;
import android.app.FragmentManager;

class ScreenSlidePagerAdapter extends android.support.v13.app.FragmentPagerAdapter {
	final ScreenSlidePagerActivity activity;
	
    public ScreenSlidePagerAdapter(ScreenSlidePagerActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
    	// Position 1 always returns the activity's single createPollFragment instance. Every other
    	// position builds a new fragment on each call.
    	return (position==0) ? new ProfileFragment() : (position==1 ? activity.createPollFragment : (position==2) ? new PollIt() : (position==3) ? new PollListFragment() : (position==4) ? new PollsFragment() : new  PollCardFragment());
    }

    @Override
    public int getCount() {
        // Only positions 0 to 4 are used, so the last fallbacks in getItem and getPageTitle are
        // reached only for larger positions.
        return 5;
    }
    
    @Override
    public CharSequence getPageTitle(int position) {
    	// The titles follow the same order as the fragments that getItem returns.
    	return (position==0) ? "Me" : (position==1) ? "Create" : (position==2) ? "Polls" : (position==3) ? "Spotlight":(position==4) ? "Following":"Me";
    }
}
