/*
 * Loads more rows into PollsFragment's users list whenever the last visible row comes within two
 * rows of the end.
 */
package com.mivetix.PollIt;

import android.widget.AbsListView;

//Loads more users near the end of the list
class UserScrollListener implements AbsListView.OnScrollListener{

    final PollsFragment fragment;

    UserScrollListener(PollsFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int scrollState){
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount){
        // No total count is checked, unlike the sent-messages listener, so a new request follows
        // each time loading is clear at the end of the list.
        if(!fragment.loading && (firstVisibleItem+visibleItemCount >= totalItemCount-2)){
            if(fragment.isVisible()){
                // Set before the call, so scroll events that follow skip a second load.
                fragment.loading=true;
                fragment.loadUsers(false,false);
            }
        }
    }
}
