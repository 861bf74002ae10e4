package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener{

    final CreatePollFragment fragment;

    CategorySpinnerListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        fragment.pendingQuestion = (String) adapterView.getItemAtPosition(i);
        fragment.categorySelected = (i!=0);
        fragment.validateForm();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
