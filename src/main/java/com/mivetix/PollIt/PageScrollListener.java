/*
 * Reacts to tab scrolling on the pager activity: during a page scroll it slides tabs that sit
 * above their resting place back down in step with the scroll, and shifts the scroll-to-top button
 * sideways with the page. Selecting a tab sets the title, hides that button and resets its shift;
 * preselection only sets the title.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.IconTabScrollListener;

class PageScrollListener implements IconTabScrollListener {
    final ScreenSlidePagerActivity activity;

    PageScrollListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    public void onScrolled(float positionOffset, int position, int direction) {
        // Negative of the tab height less 5 dp.
        float hiddenOffset = -(activity.viewPagerTabs.getHeight() - activity.dpToPx(5F));
                
        // Bring hidden view pager tabs back into view as the page scroll progresses
        if (activity.viewPagerTabs.getTranslationY() < 0.0F) {
            // Example: height 100 px and 5 dp of 10 px give -90; offset 0.5 gives -45, offset 1
            // gives 0.
            float translation = -(Math.abs(hiddenOffset) - Math.abs(hiddenOffset * positionOffset));
            // Tabs only move down, so a scroll that reverses does not push them back up.
            if (translation > activity.viewPagerTabs.getTranslationY())
                activity.viewPagerTabs.setTranslationY(translation);
        }
        
        // Direction 0 shifts the button left by the scrolled fraction of its width; any other
        // value shifts it right.
        if (direction == 0) {
            float offset = -(positionOffset * activity.scrollToTopButton.getWidth());
            activity.scrollToTopButton.setTranslationX(offset);
        } else {
            float offset = positionOffset * activity.scrollToTopButton.getWidth();
            activity.scrollToTopButton.setTranslationX(offset);
        }
    }

    public void onTabSelected(int position, String newName) {
        activity.tabTitleLabel.setText(newName);
        activity.scrollToTopButton.setVisibility(View.GONE);
        activity.scrollToTopButton.setTranslationX(0.0F);
    }

    public void onTabPreselected(int position, String newName) {
        activity.tabTitleLabel.setText(newName);
    }
}
