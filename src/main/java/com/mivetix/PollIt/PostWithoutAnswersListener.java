/*
 * Checkbox listener for posting a poll without answers on the create-poll form. Checking it forces
 * comments on and locks that box, then cuts the options down to one fresh row with its input
 * button disabled. Unchecking re-enables both. Either way the form is revalidated.
 */
package com.mivetix.PollIt;

import android.graphics.Color;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class PostWithoutAnswersListener implements CompoundButton.OnCheckedChangeListener{

    final CreatePollFragment fragment;

    PostWithoutAnswersListener(CreatePollFragment fragment){
        this.fragment=fragment;

    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.isCommentToAnswer = isChecked;
        if(fragment.isCommentToAnswer) {
            ((CheckBox)fragment.rootView.findViewById(R.id.commentsCheckBox)).setChecked(true); // Sanity
            fragment.rootView.findViewById(R.id.commentsCheckBox).setEnabled(false);
            fragment.allowComments=true;

            // If user tries to add more options then don't allow it
            fragment.pollOptions.clear();
            // The list and the container are both emptied, so row index and view order stay in
            // step for get(0) below.
            fragment.pollOptionContainer.removeAllViews();
            fragment.pollOptions.add(fragment.createOptionRow());
            fragment.pollOptionContainer.addView(fragment.pollOptions.get(0));

            fragment.pollOptions.get(0).getInputButton().setDisabledColor(Color.rgb(205,205,205));
            fragment.pollOptions.get(0).getInputButton().setButtonEnabled(false);
        }else{
            // Unchecking restores only the first row's button; the rows removed earlier stay gone.
            fragment.pollOptions.get(0).getInputButton().setButtonEnabled(true);
            fragment.rootView.findViewById(R.id.commentsCheckBox).setEnabled(true);
        }
        // Runs on both paths, so validity always reflects the new mode.
        fragment.validateForm();
    }
}
