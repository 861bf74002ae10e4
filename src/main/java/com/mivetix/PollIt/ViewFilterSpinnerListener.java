/*
 * Switches the user list between followed users and followers when the filter spinner changes,
 * restarting paging and reloading with a visible refresh card.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

/**
 * Spinner listener for user view filter (following; following you)
 *
 */
class ViewFilterSpinnerListener implements AdapterView.OnItemSelectedListener {
    final PollsFragment fragment;

    ViewFilterSpinnerListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int
            position, long id) {
        System.out.println(fragment.loading + "R");
        // Only the label "Following You" selects followers; any other label means followed users.
        // The filter is stored even while a load runs, but in that case no reload starts.
        if (((String)parent.getItemAtPosition(position)).equals("Following You"))
            fragment.viewFilter = "followedby";
        else fragment.viewFilter = "following";

        if (!fragment.loading) {
            fragment.loading = true;
            fragment.loadedCount = 0;
            fragment.previousCount = -1;
            fragment.userAdapter.clear();
            fragment.loadUsers(false, true);
            System.out.println("REF");
        } else {
            System.out.println("NO REF");
        }


    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
