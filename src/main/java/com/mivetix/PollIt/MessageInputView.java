/*
 * A compound view that starts as a single input button and, once tapped, swaps it for a text box
 * with a cancel button. It inflates simple_input_layout into itself and wires
 * ShowInputClickListener and HideInputClickListener. Those listeners toggle visibility through the
 * package-visible fields inputButton and inputContainer.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import mivetix.SimpleColorButton;

public class MessageInputView extends LinearLayout {

    private View layout;

    SimpleColorButton inputButton;
    private SimpleColorButton cancelButton;

    EditText inputView;
    LinearLayout inputContainer;

    public MessageInputView(Context context) {
        super(context);
        initViews();
    }

    private void initViews(){
        // The cast needs the view to be built with an Activity context. Because attach is true,
        // the inflated children are added to this view, and layout refers to this view itself.
        layout = ((Activity)getContext()).getLayoutInflater().inflate(R.layout.simple_input_layout, this, true);

        inputButton = (SimpleColorButton) layout.findViewById(R.id.inputButton);
        inputButton.setButtonColor(Color.rgb(64, 82, 105));
        inputView = (EditText) layout.findViewById(R.id.input);
        cancelButton = (SimpleColorButton) layout.findViewById(R.id.cancelButton);
        inputContainer = (LinearLayout) layout.findViewById(R.id.inputContainer);

        inputButton.addSimpleButtonListener(new ShowInputClickListener(this));
        cancelButton.setSimpleButtonListener(new HideInputClickListener(this));
    }

    public SimpleColorButton getInputButton(){
        return inputButton;
    }

    public SimpleColorButton getCancelButton(){
        return cancelButton;
    }

    public EditText getInputView(){
        return inputView;
    }

    public String getInputText(){
        return inputView.getText().toString();
    }
}
