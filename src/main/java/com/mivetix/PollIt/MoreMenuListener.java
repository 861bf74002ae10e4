/*
 * Callback for a tap on a more button, given that button's view.
 */
package com.mivetix.PollIt;

import android.view.View;

public interface MoreMenuListener {
    public void onMoreClick(View view);
}
