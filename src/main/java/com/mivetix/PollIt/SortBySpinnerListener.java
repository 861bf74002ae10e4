package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class SortBySpinnerListener implements android.widget.AdapterView.OnItemSelectedListener{

    final PollListFragment fragment;

    SortBySpinnerListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        if(i==0){
            fragment.sortCategory="featured";
        }else if(i==1){
            fragment.sortCategory="daily";
        }else if(i==2){
            fragment.sortCategory="weekly";
        }else if(i==3){
            fragment.sortCategory="monthly";
        }else if(i==4){
            fragment.sortCategory="all";
        }

        // Reload everything
        if(!fragment.loading) {
            fragment.loading = true;
            fragment.pollOffset = 0;
            fragment.totalPollCount = -1;
            fragment.adapter.clear();
            fragment.adapter.notifyDataSetChanged();

            fragment.loadPolls(false, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
