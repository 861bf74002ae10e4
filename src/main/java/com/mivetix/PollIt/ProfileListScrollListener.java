/*
 * Drives the profile list's scroll behaviour: parallax on the cover photo and profile picture,
 * refresh and loading flags on the adapter, and loading more polls near the end.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AbsListView;

class ProfileListScrollListener
    implements android.widget.AbsListView.OnScrollListener
{

    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Idle restores refresh and clears loading; scrolling disables refresh, and loading is set
        // only while flinging.
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE)
        {
            fragment.cardAdapter.setRefreshEnabled(true);
            fragment.cardAdapter.setLoading(false);
        } else
        if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL)
        {
            fragment.cardAdapter.setRefreshEnabled(false);
            fragment.cardAdapter.setLoading(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        if(firstVisibleItem == 0)
        {
            View v = fragment.cardList.getChildAt(0);
            if(v != null)
            {
                // Offset of the first row's top below the padding: at -100 px the cover moves up
                // 60 and the picture shifts left 70; at 0 or above both reset.
                float off = (v.getTop() - fragment.cardList.getPaddingTop()) * 0.6F;
                float off2 = (v.getTop() - fragment.cardList.getPaddingTop()) * 0.7F;
                if(off < 0.0F)
                {
                    fragment.coverPhoto.setTranslationY(off);
                    fragment.profilePicView.setTranslationX(off2);
                } else
                {
                    fragment.coverPhoto.setTranslationY(0.0F);
                    fragment.profilePicView.setTranslationX(0.0F);
                }
            }
        }
        // Near-end check: 20 items with the first at 15 and 3 visible gives 18 >= 18 and loads;
        // requiring more than the header count plus two keeps a near-empty list from triggering.
        if(!fragment.refreshing && firstVisibleItem + visibleItemCount >= totalItemCount - 2 && fragment.isVisible() && totalItemCount > fragment.cardList.getHeaderViewsCount() + 2)
        {
            fragment.loadPolls(false);
        }
    }

    final ProfileFragment fragment;

    ProfileListScrollListener(ProfileFragment fragment)
    {
        this.fragment = fragment;
    }
}
