/*
 * Callback that NotificationCard.notifyMenuClicked calls, passing the card's menu button view.
 */
package com.mivetix.PollIt;

import android.view.View;

public interface MenuClickListener {

    public void onMenuClick(View v);
}
