package com.mivetix.PollIt;

import android.view.View;

class PinPadClickListener10 implements View.OnClickListener {

    final PinActivity activity;

    PinPadClickListener10(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
