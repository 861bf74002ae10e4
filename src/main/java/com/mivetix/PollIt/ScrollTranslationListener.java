/*
 * Moves the floating scroll-to-top button and the tab bar with each scroll step, sliding them out
 * in one direction and back in the other. Both are shared activity views that PollListFragment
 * sets only while its page is visible and nulls otherwise, hence the null checks.
 */
package com.mivetix.PollIt;

import android.view.View;

class ScrollTranslationListener implements ScrollDeltaListener{

    final PollListFragment fragment;

    ScrollTranslationListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollDelta(int offset) {
        if(fragment.scrollToTopButton!=null) {
            // The button is used only once the first visible row is at least 5; nearer the top it
            // is hidden.
            if (fragment.listView.getFirstVisiblePosition() >= 5) {
                // A non-positive offset slides it up until it passes its height, top padding and
                // 50 dp; then it is hidden and parked past 200 dp, e.g. a 100 px button at 480 dpi
                // hides beyond -250 and parks at -700.
                if (offset <= 0) {
                    float y = fragment.scrollToTopButton.getTranslationY() + offset;
                    if (y > -(fragment.scrollToTopButton.getHeight() + fragment.scrollToTopButton.getPaddingTop() + fragment.dpToPixels(50))) {
                        fragment.scrollToTopButton.setTranslationY(y);
                    } else if (fragment.scrollToTopButton.getVisibility() == View.VISIBLE) {
                        fragment.scrollToTopButton.setVisibility(View.GONE);
                        fragment.scrollToTopButton.setTranslationY(-(fragment.scrollToTopButton.getHeight() + fragment.scrollToTopButton.getPaddingTop() + fragment.dpToPixels(200)));
                    }
                } else {
                    // A positive offset slides it back, showing it if hidden, capped at
                    // translation 0.
                    if (fragment.scrollToTopButton.getTranslationY() < 0) {
                        if (fragment.scrollToTopButton.getVisibility() == View.GONE)
                            fragment.scrollToTopButton.setVisibility(View.VISIBLE);
                        fragment.scrollToTopButton.setTranslationY(Math.min((fragment.scrollToTopButton.getTranslationY() + offset), 0));
                    }
                }
            } else {
                if (fragment.scrollToTopButton.getVisibility() == View.VISIBLE)
                    fragment.scrollToTopButton.setVisibility(View.GONE);
            }
        }
        if(fragment.tabsView!=null){
            // The tab bar moves the same way but stops 5 dp short of its height and is never
            // hidden, e.g. a 150 px bar at 480 dpi stops at -135.
            if(offset<=0){
                float y = fragment.tabsView.getTranslationY() + offset;
                if(y > -(fragment.tabsView.getHeight()-fragment.dpToPixels(5))){
                    fragment.tabsView.setTranslationY(y);
                }else if(fragment.tabsView.getVisibility()==View.VISIBLE){
                    fragment.tabsView.setTranslationY(-(fragment.tabsView.getHeight()-fragment.dpToPixels(5)));
                }
            }else{
                if(fragment.tabsView.getTranslationY()<0){
                    if(fragment.tabsView.getVisibility() == View.GONE)
                        fragment.tabsView.setVisibility(View.VISIBLE);
                    fragment.tabsView.setTranslationY(Math.min((fragment.tabsView.getTranslationY()+offset),0));
                }
            }
        }
    }
}
