/*
 * Opens ViewProfileActivity for the tapped user row. It passes the user's ID, the username and
 * isDetached set to true as extras.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ProfileClickListener implements AdapterView.OnItemClickListener {

    final PollsFragment fragment;

    ProfileClickListener(PollsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UserData user = (UserData) fragment.userListView.getItemAtPosition(position);

        Intent intent = new Intent(fragment.getActivity(), ViewProfileActivity.class);
        // getUserId returns a string that must hold a decimal number, because Long.parseLong
        // throws NumberFormatException otherwise.
        intent.putExtra("followingUserID", Long.parseLong(user.getUserId()));
        intent.putExtra("isDetached", true);
        intent.putExtra("username", user.getUsername());
        fragment.startActivity(intent);
    }
}
