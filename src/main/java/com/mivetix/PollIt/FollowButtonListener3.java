package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

import mivetix.SimpleColorButtonListener;

class FollowButtonListener3 implements SimpleColorButtonListener {
    final ProfileFragment fragment;

    FollowButtonListener3(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton ref) {
        if (fragment.optionsHolder != null) {
            if (fragment.optionsHolder.isFollowing()) {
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
