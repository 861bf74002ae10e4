/*
 * Click listener that keeps a reference to the PinActivity it was constructed with.
 */
package com.mivetix.PollIt;

import android.view.View;

class PinPadClickListener3 implements View.OnClickListener {

    final PinActivity activity;

    PinPadClickListener3(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
