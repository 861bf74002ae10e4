package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

/**
 * Plain holder for one card's root view and four text views; it has no behaviour of its own.
 */
public class CardViews {
    View rootView;
    TextView titleView;
    TextView subtitleView;
    TextView bodyView;
    TextView footerView;
}
