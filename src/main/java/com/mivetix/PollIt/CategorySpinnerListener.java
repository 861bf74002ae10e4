/*
 * Records the category chosen in the create-poll spinner and revalidates the form.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

class CategorySpinnerListener implements AdapterView.OnItemSelectedListener{

    final CreatePollFragment fragment;

    CategorySpinnerListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        fragment.selectedCategory = (String) adapterView.getItemAtPosition(position);
        // Row 0 counts as no category, so PublishPollTask then leaves the category parameter out
        // of the request.
        fragment.categorySelected = (position!=0);
        fragment.validateForm();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }
}
