/*
 * Slides the fragment's tab header along with list scrolling. Negative deltas move it up until
 * only a 5dp strip remains, and positive deltas move it back down until its translation returns to
 * 0.
 */
package com.mivetix.PollIt;

import android.view.View;

//implement callback to control header slide animations
class HeaderScrollListener implements ScrollDeltaListener {

    final PollsFragment fragment;

    HeaderScrollListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollDelta(int delta) {
        // With no tabs view there is nothing to move, so the event is dropped.
        if (fragment.viewPagerTabs != null) {
            if (delta <= 0) {
                // Example: with a 120px header and 5dp equal to 10px, the limit is -110. A y of
                // -100 is applied, while a y of -115 is pinned to -110.
                float y = fragment.viewPagerTabs.getTranslationY() + delta;
                //move the header out of view until only 5dp of it remain
                if (y > -(fragment.viewPagerTabs.getHeight() - fragment.dpToPx(5))) {
                    fragment.viewPagerTabs.setTranslationY(y);
                //limit reached: pin the header at its hidden position
                } else {
                    // Only a visible header is pinned; a GONE header keeps its current
                    // translation.
                    if (fragment.viewPagerTabs.getVisibility() == View.VISIBLE) {
                        fragment.viewPagerTabs.setTranslationY(-(fragment.viewPagerTabs.getHeight() - fragment.dpToPx(5)));
                    }
                }
            //slide the header back into view
            } else {
                if (fragment.viewPagerTabs.getTranslationY() < 0) {
                    // A header hidden with GONE is made visible again before it slides back.
                    if (fragment.viewPagerTabs.getVisibility() == View.GONE) {
                        fragment.viewPagerTabs.setVisibility(View.VISIBLE);
                    }

                    // Math.min caps the translation at 0, so a large delta cannot push the header
                    // past its resting place. For example, -30 + 50 gives 0.
                    fragment.viewPagerTabs.setTranslationY(Math.min(fragment.viewPagerTabs.getTranslationY() + delta, 0));
                }
            }
        }
    }
}
