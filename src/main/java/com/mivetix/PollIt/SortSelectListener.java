/*
 * Maps the spinner label to a sort key: "Alphabetically" gives alpha, and every other label gives
 * newest.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

//sort order spinner: stores the chosen order and reloads the user list
class SortSelectListener implements AdapterView.OnItemSelectedListener {

    final PollsFragment fragment;

    SortSelectListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String value = (String) parent.getItemAtPosition(position);
        if (value.equals("Alphabetically")) {
            fragment.sortOrder = "alpha";
        } else {
            fragment.sortOrder = "newest";
        }

        // The new order is always stored, but if a load is running no reload happens. In that case
        // the list keeps its current order until the next reload.
        if (!fragment.loading) {
            fragment.loading = true;

            fragment.loadedCount = 0;
            fragment.previousCount = -1;

            fragment.userAdapter.clear();
            fragment.userAdapter.notifyDataSetChanged();

            fragment.loadUsers(false, true);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
