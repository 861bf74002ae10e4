/*
 * Copies the allow-comments switch into the fragment's allowComments field, which PublishPollTask
 * later sends as allowComments.
 */
package com.mivetix.PollIt;

import android.widget.CompoundButton;

class AllowCommentsListener implements CompoundButton.OnCheckedChangeListener{

    final CreatePollFragment fragment;

    AllowCommentsListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        fragment.allowComments=isChecked;
    }
}
