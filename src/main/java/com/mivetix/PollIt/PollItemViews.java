package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

/**
 * Plain holder of one row's views; all fields are public and set by the caller.
 */
public class PollItemViews { public TextViewThin titleText;
							public TextViewThin subtitleText;
							public TextView categoryText;
							public TextView votesText;
							public TextView timeText;
							public View container;
							public View divider; }
