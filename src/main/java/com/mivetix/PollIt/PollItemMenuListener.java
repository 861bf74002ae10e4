/*
 * Touch handler for a poll card that builds a popup menu from the poll's state and passes the
 * chosen item to PollMenuListener.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.widget.PopupMenu;

class PollItemMenuListener implements PollTouchListener{

    final PollListFragment fragment;

    PollItemMenuListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPollTouch(Poll poll, View view, int index) {
        PopupMenu menu = new PopupMenu(fragment.getActivity(), view);
        // Voted polls offer favorite, browser and share items; unvoted ones only offer skipping to
        // the results.
        if (poll.isVoted()) {
            menu.getMenu().add(poll.isFavorite() ? "Unfavorite" : "Favorite");
            menu.getMenu().add("View in Browser");
            menu.getMenu().add("Share...");
        } else {
            menu.getMenu().add("Skip / View Results");
        }
        // Unfeature appears only for featured polls and only when the stored user id equals this
        // fixed value.
        if (poll.isFeatured() && fragment.userId == 1377474510418L) {
            menu.getMenu().add("Unfeature");
        }
        menu.setOnMenuItemClickListener(new PollMenuListener(this, poll, index));
        menu.show();
    }
}
