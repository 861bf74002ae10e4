package com.mivetix.PollIt;

import android.text.Editable;
import android.text.TextWatcher;

//Re-checks the form whenever an option changes
class OptionWatcher implements TextWatcher {

    final CreatePollFragment fragment;

    OptionWatcher(CreatePollFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        fragment.validateForm();
    }
}
