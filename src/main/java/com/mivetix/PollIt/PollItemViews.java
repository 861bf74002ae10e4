/*
 * Holds references to a poll row's comment, quote, reply, label and menu views; it has no
 * behaviour of its own.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

public class PollItemViews { public TextViewThin commentText;
							public TextViewThin quoteText;
							public TextView replyToLabel;
							public TextView devLabel;
							public TextView usernameLabel;
							public View menuButton;
							public View replyContainer; }
