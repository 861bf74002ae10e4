/*
 * Caches a message row's views, kept as the row's tag by MessageListAdapter.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.TextView;

public class MessageViewHolder {
    TextView colorLabel;
    TextView subjectLabel;
    TextView previewText;
    TextView timeStamp;
    View messageContainer;
}
