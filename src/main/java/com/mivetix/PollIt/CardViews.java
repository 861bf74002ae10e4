package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

/**
 * Plain holder for one notification card's menu button and four text views; it has no behaviour
 * of its own.
 */
public class CardViews {
    View menuButton;
    TextView notificationText;
    TextView notificationTitle;
    TextView dismissButton;
    TextView positiveButton;
}
