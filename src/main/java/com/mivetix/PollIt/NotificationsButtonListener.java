/*
 * Opens the notifications screen when the profile's colour button is clicked, starting the
 * ViewNotifications activity from the fragment's host activity.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class NotificationsButtonListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    NotificationsButtonListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        // The clicked button is not used; the intent only names the target activity class.
        final Intent intent = new Intent(fragment.getActivity(), ViewNotifications.class);
        fragment.getActivity().startActivity(intent);
    }
}
