/*
 * Handles the two popup entries from MoreMenuClickListener: one shares a fixed poll link as plain
 * text through a chooser, the other opens that poll page in a browser.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ShareMenuItemListener implements PopupMenu.OnMenuItemClickListener {
    final MoreMenuClickListener menuClickListener;

    ShareMenuItemListener(MoreMenuClickListener menuClickListener) {
        this.menuClickListener = menuClickListener;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        // Items are matched by title, so these strings must equal the ones MoreMenuClickListener
        // adds.
        if (menuItem.getTitle().equals("Share...")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this Poll! Created with " +
                    "PollCat. http://pollsite.example/PollIt/poll/?pollID=1373430744444");
            sendIntent.setType("text/plain");
            // The Notification serves as the context that starts both activities.
            menuClickListener.notification.startActivity(Intent.createChooser(sendIntent, "Share..."));
        } else if (menuItem.getTitle().equals("View in Browser...")) {
            Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://pollsite.example/PollIt/poll/?pollID=1373430744444&view=true"));
            menuClickListener.notification.startActivity(myIntent);
        }
        // Returns true for every item, marking the click handled even when no title matched.
        return true;
    }
}
