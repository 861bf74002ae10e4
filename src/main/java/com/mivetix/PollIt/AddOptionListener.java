/*
 * Click handler for the add button on a create-poll option row; it grows the shared option list
 * and container, then re-checks the form.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class AddOptionListener implements SimpleColorButtonListener{

    final CreatePollFragment fragment;
    final MessageInputView optionView;

    AddOptionListener(CreatePollFragment fragment, MessageInputView optionView){
        this.fragment=fragment;
        this.optionView=optionView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // Button is strictly for adding fields
        if(fragment.pollOptions.indexOf(optionView)==fragment.pollOptions.size()-1 && fragment.pollOptions.size()<4){
            MessageInputView newOptionView = fragment.createOptionRow();
            fragment.pollOptionContainer.addView(newOptionView);
            fragment.pollOptions.add(newOptionView);
        }
        fragment.validateForm();
    }
}
