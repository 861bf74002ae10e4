/*
 * Expands a MessageInputView: it hides the input button, shows the text area, then focuses the
 * text box and opens the keyboard so typing can start at once.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ShowInputClickListener implements SimpleColorButtonListener {
    final MessageInputView inputView;

    ShowInputClickListener(MessageInputView inputView) {
        this.inputView = inputView;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        inputView.inputButton.setVisibility(View.GONE);
        inputView.inputContainer.setVisibility(View.VISIBLE);

        inputView.inputView.requestFocusFromTouch();
        UiUtils.showKeyboard(inputView.getContext(), inputView.inputView);
    }
}
