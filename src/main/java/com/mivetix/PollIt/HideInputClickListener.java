/*
 * Collapses a MessageInputView when its cancel button is clicked: the text input area is hidden,
 * and the button that reopens it is shown again.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class HideInputClickListener implements SimpleColorButtonListener {
    final MessageInputView inputView;

    HideInputClickListener(MessageInputView inputView){
        this.inputView = inputView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button){
        inputView.inputContainer.setVisibility(View.GONE);
        inputView.inputButton.setVisibility(View.VISIBLE);
    }
}
