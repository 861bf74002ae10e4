/*
 * Click listener tied to a PinActivity. Its onClick does nothing, so taps on its view have no
 * effect.
 */
package com.mivetix.PollIt;

import android.view.View;

class PinPadClickListener0 implements View.OnClickListener {

    final PinActivity activity;

    PinPadClickListener0(PinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

    }
}
