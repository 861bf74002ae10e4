/*
 * Follow button handler on a profile. It disables the button, flips its label at once and starts
 * the matching follow or unfollow request on a new thread. Nothing happens until profileUser is
 * loaded.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class ProfileFollowButtonListener implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    ProfileFollowButtonListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        if (fragment.profileUser != null) {
            if (fragment.profileUser.isFollowing()) {
                // Disabling first stops a second tap from starting another request while the
                // button stays disabled.
                fragment.orangeButton.setButtonEnabled(false);
                fragment.orangeButton.setButtonText("+ Follow");
                (new Thread(new UnfollowUserRunnable(this))).start();
            } else {
                fragment.orangeButton.setButtonEnabled(false);
                fragment.orangeButton.setButtonText("Unfollow");
                (new Thread(new FollowUserRunnable(this))).start();
            }
        }
    }
}
