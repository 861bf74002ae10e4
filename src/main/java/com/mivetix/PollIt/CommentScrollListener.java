/*
 * Scroll listener for CommentsActivity that requests more comments once the last visible row is
 * within two rows of the end. For example, 20 items, first visible 10 and 8 visible give 18 >= 18,
 * so a load starts.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;

//Loads the next page of comments near the end of the list
class CommentScrollListener implements AbsListView.OnScrollListener{

    final CommentsActivity activity;

    CommentScrollListener(CommentsActivity activity){
        this.activity=activity;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState){
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // loadMore itself skips while a load is running.
        if(firstVisibleItem+visibleItemCount >= totalItemCount-2){
            // With an empty list, 0 >= -2 holds, so the very first callback also triggers a load.
            activity.loadMore();
        }
    }
}
