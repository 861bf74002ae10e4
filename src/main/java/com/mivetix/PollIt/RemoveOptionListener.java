/*
 * Click handler for the remove button on an option row; it drops that row from both the option
 * list and the container, then revalidates the form.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class RemoveOptionListener implements SimpleColorButtonListener{
    final CreatePollFragment fragment;
    final MessageInputView optionView;

    RemoveOptionListener(CreatePollFragment fragment, MessageInputView optionView){
        this.fragment=fragment;
        this.optionView=optionView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // Option is strictly for removal
        if(fragment.pollOptions.size()-1>0) {
            fragment.pollOptions.remove(optionView);
            fragment.pollOptionContainer.removeView(optionView);
            // When the row now last has its input button hidden, a new row from createOptionRow is
            // appended after it.
            if(fragment.pollOptions.get(fragment.pollOptions.size()-1).getInputButton().getVisibility()== View.GONE){
                MessageInputView addOptionView = fragment.createOptionRow();
                fragment.pollOptionContainer.addView(addOptionView);
                fragment.pollOptions.add(addOptionView);
            }
        }
        fragment.validateForm();
    }
}
