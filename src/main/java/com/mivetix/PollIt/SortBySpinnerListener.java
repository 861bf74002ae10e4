/*
 * Maps the sort spinner's row to a server sort key and reloads the poll list from the first page.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class SortBySpinnerListener implements android.widget.AdapterView.OnItemSelectedListener{

    final PollListFragment fragment;

    SortBySpinnerListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Positions follow the label order in PollListFragment: 0 featured, 1 today, 2 week, 3
        // month, 4 all time; any other position keeps the current key.
        if(position==0){
            fragment.sortCategory="featured";
        }else if(position==1){
            fragment.sortCategory="daily";
        }else if(position==2){
            fragment.sortCategory="weekly";
        }else if(position==3){
            fragment.sortCategory="monthly";
        }else if(position==4){
            fragment.sortCategory="all";
        }

        // Reload everything
        if(!fragment.loading) {
            fragment.loading = true;
            fragment.pollOffset = 0;
            fragment.totalPollCount = -1;
            // The adapter is emptied at once, so the old order disappears before the new batch
            // arrives.
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();

            fragment.loadPolls(false, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
