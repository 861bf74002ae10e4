/*
 * On every scroll, starts the next page of sent messages once the last visible row is within two
 * rows of the end and fewer messages are loaded than the known total.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;

//Loads more sent messages near the end of the list
class SentMessagesScrollListener implements AbsListView.OnScrollListener{

    final SentMessagesFragment fragment;

    SentMessagesScrollListener(SentMessagesFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i){
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // Stops once every message of the first count is loaded; newer ones come with a refresh.
        if(!fragment.loading && fragment.loadedCount < fragment.messageCount && (firstVisibleItem+visibleItemCount >= totalItemCount-2)){
            // Example: with 12 rows in all and 5 visible starting at row 5, 5+5 >= 12-2 holds.
            // isVisible is false for a hidden or detached fragment.
            if(fragment.isVisible()){
                fragment.loadMessages(false);
            }
        }
    }
}
