/*
 * Scroll handler for the poll list that turns the adapter's refresh off while the list moves and
 * requests the next page near the end.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;

class PollListScrollListener implements AbsListView.OnScrollListener{

    final PollListFragment fragment;

    PollListScrollListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i){
        // Idle re-enables refresh; touch scrolling and flings disable it.
        if(i==AbsListView.OnScrollListener.SCROLL_STATE_IDLE){
            fragment.adapter.setRefreshEnabled(true);
        }else if(i==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || i== AbsListView.OnScrollListener.SCROLL_STATE_FLING){
            fragment.adapter.setRefreshEnabled(false);
        }
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // The last visible row must be within two of the total, which counts headers and footer;
        // e.g. rows 12 to 18 of 20 give 19 >= 18.
        if(!fragment.loading && (firstVisibleItem+visibleItemCount >= totalItemCount-2)){
            if(fragment.isVisible()){
                // Set here as well, so repeated scroll callbacks do not start a second load.
                fragment.loading=true;
                fragment.loadPolls(false,false);
            }
        }
    }
}
