/*
 * Shows a popup with a browser entry and a share entry at the touched view, using the Notification
 * as its context; ShareMenuItemListener acts on the choice by matching these titles.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.PopupMenu;

class MoreMenuClickListener implements MoreMenuListener {
    final Notification notification;

    MoreMenuClickListener(Notification notification) {
        this.notification = notification;
    }

    @Override
    public void onMoreClick(View view) {
        PopupMenu popup = new PopupMenu(notification, view);
        popup.getMenu().add("View in Browser...");
        popup.getMenu().add("Share...");
        popup.setOnMenuItemClickListener(new ShareMenuItemListener(this));
        popup.show();
    }
}
