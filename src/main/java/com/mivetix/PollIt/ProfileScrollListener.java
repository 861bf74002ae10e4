/*
 * Moves the scroll-to-top button and the pager tabs with each scroll delta, so they slide off and
 * back instead of jumping. Each view shifts its translationY by delta, clamped between a hidden
 * offset and a resting offset, and reacts only once the list has scrolled past a set number of
 * rows.
 */
package com.mivetix.PollIt;

import android.view.View;

class ProfileScrollListener implements ScrollDeltaListener {


    @Override
    public void onScrollDelta(int delta) {
        if(fragment.scrollToTopButton!=null){


            // With fewer than five rows scrolled past, the button is hidden outright.
            if(fragment.cardList.getFirstVisiblePosition() >=5){
                // A non-positive delta slides the button up; once past its height, top padding and
                // 200 dp, a still-visible button is hidden and pinned at that offset.
                if(delta <=0){
                    float y = fragment.scrollToTopButton.getTranslationY() + delta;
                    if( y >  -(fragment.scrollToTopButton.getHeight() + fragment.scrollToTopButton.getPaddingTop() + fragment.dpToPx(200))){
                        fragment.scrollToTopButton.setTranslationY(y);
                    }else{
                        if(fragment.scrollToTopButton.getVisibility() == View.VISIBLE) {
                            System.out.println("g1");
                            fragment.scrollToTopButton.setVisibility(View.GONE);
                            fragment.scrollToTopButton.setTranslationY(-(fragment.scrollToTopButton.getHeight() + fragment.scrollToTopButton.getPaddingTop() + fragment.dpToPx(200)));
                        }
                    }
                }else{
                    // A positive delta slides it back down, capped at its rest position: -50 dp
                    // while the fragment's isDetached flag is set, else 0; a hidden button is
                    // shown first.
                    if(fragment.scrollToTopButton.getTranslationY()  < ((fragment.isDetached)?-fragment.dpToPx(50):0)){
                        if(fragment.scrollToTopButton.getVisibility() == View.GONE) {
                            System.out.println("g2");
                            fragment.scrollToTopButton.setVisibility(View.VISIBLE);
                        }
                        fragment.scrollToTopButton.setTranslationY(Math.min(delta + fragment.scrollToTopButton.getTranslationY(),((fragment.isDetached)?-fragment.dpToPx(50):0)));
                    }
                }
            }else{
                if(fragment.scrollToTopButton.getVisibility() == View.VISIBLE) {

                    fragment.scrollToTopButton.setVisibility(View.GONE);
                }
            }
        }

        if(fragment.viewPagerTabs!=null){
            // The tabs react once the first row has scrolled away.
            if(fragment.cardList.getFirstVisiblePosition() >=1){
                if(delta <=0){
                    float y = fragment.viewPagerTabs.getTranslationY() + delta;
                    // Tabs slide up but stop with 5 dp still showing; this branch only ever makes
                    // them visible, never hides them.
                    if( y >  -(fragment.viewPagerTabs.getHeight() - fragment.dpToPx(5))){
                        fragment.viewPagerTabs.setTranslationY(y);
                    }else{
                        if(fragment.viewPagerTabs.getVisibility() == View.VISIBLE) {

                            fragment.viewPagerTabs.setTranslationY(-(fragment.viewPagerTabs.getHeight() - fragment.dpToPx(5)));
                        }
                    }
                }else{
                    if(fragment.viewPagerTabs.getTranslationY()  < 0){
                        if(fragment.viewPagerTabs.getVisibility() == View.GONE) {

                            fragment.viewPagerTabs.setVisibility(View.VISIBLE);
                        }
                        // Slides the tabs back down, capped at 0.
                        fragment.viewPagerTabs.setTranslationY(Math.min(fragment.viewPagerTabs.getTranslationY()+delta,0));
                    }
                }
            }
        }
    }

    final ProfileFragment fragment;

    ProfileScrollListener(ProfileFragment fragment)
    {
        this.fragment = fragment;
    }
}
