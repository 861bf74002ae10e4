/*
 * Handles the follow dialog's Find button once the dialog is showing: it hides the name field,
 * shows and spins a loading wheel, hides the button row and starts a user search with the typed
 * name.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Click listener for follow (new) dialog "find" button
 * Displays loading indicator
 * Starts lookup
 */
class FindButtonClickListener implements View.OnClickListener {
    final FollowDialogShowListener parent;
    FindButtonClickListener(FollowDialogShowListener followDialogShowListener) {
        this.parent = followDialogShowListener;
    }

    @Override
    public void onClick(View v) {
        parent.usernameInput.setVisibility(View.GONE);
        parent.loadingWheel.setVisibility(View.VISIBLE);
        Animation loadingWheelAnimation = AnimationUtils.loadAnimation(parent.parent.fragment.getActivity(), R.anim.loading_wheel_animation);
        parent.loadingWheel.startAnimation(loadingWheelAnimation);
        ((View)parent.parent.fragment.followDialog.getButton(AlertDialog.BUTTON_NEGATIVE).getParent()).setVisibility(View.GONE);

        // The search runs on its own thread through searchUser. The button row hidden just above
        // is the negative button's parent view, so Find and Cancel disappear together.
        parent.parent.fragment.searchUser(parent.usernameInput.getText().toString());
    }
}
