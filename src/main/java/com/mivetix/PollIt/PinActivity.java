/*
 * Shows a PIN keypad and attaches a separate listener class, given this activity, to each of the
 * ten digit buttons. Nothing else happens in onCreate.
 */
package com.mivetix.PollIt;

import android.app.Activity;
import android.os.Bundle;

public class PinActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.pin_layout);

        findViewById(R.id.oneButton).setOnClickListener(new PinPadClickListener1(this));
        findViewById(R.id.twoButton).setOnClickListener(new PinPadClickListener2(this));
        findViewById(R.id.threeButton).setOnClickListener(new PinPadClickListener3(this));
        findViewById(R.id.fourButton).setOnClickListener(new PinPadClickListener4(this));
        findViewById(R.id.fiveButton).setOnClickListener(new PinPadClickListener5(this));
        findViewById(R.id.sixButton).setOnClickListener(new PinPadClickListener6(this));
        findViewById(R.id.sevenButton).setOnClickListener(new PinPadClickListener7(this));
        findViewById(R.id.eightButton).setOnClickListener(new PinPadClickListener8(this));
        findViewById(R.id.nineButton).setOnClickListener(new PinPadClickListener9(this));
        findViewById(R.id.zeroButton).setOnClickListener(new PinPadClickListener0(this));
    }
}
