/*
 * Scroll listener that asks the notifications activity to load more once the list nears its end,
 * guarded by the activity's loadingMore flag.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;

//Loads more notifications near the end of the list
class NotificationScrollListener implements AbsListView.OnScrollListener{

    final ViewNotifications activity;

    NotificationScrollListener(ViewNotifications activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i){
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // An empty list (the call setOnScrollListener makes before the first load) pages nothing.
        if(!activity.loadingMore && totalItemCount > 0 && (firstVisibleItem+visibleItemCount >= totalItemCount-2)){
            activity.loadNotifications();
        }
    }
}
