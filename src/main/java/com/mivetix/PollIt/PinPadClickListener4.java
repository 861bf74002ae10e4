/*
 * Click listener that keeps a reference to the PinActivity it was constructed with.
 */
package com.mivetix.PollIt;

import android.view.View;

class PinPadClickListener4 implements View.OnClickListener {

    final PinActivity activity;

    PinPadClickListener4(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
