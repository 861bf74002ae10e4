/*
 * Carries out a choice from a poll card's popup menu, matched by the item's title text. Server
 * calls run on new threads through task objects that read the poll and the fragment's userId from
 * this listener. Favorite, skip and unfeature also change local poll state: the first two before
 * the request, unfeature after it. Report is the only choice that returns true.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

/**
 * Click listener for the options menu "3 dots" for poll cards
 *
 */
class PollMenuListener implements PopupMenu.OnMenuItemClickListener {
    final PollItemMenuListener parent;
    final Poll poll;
    final int position;

    PollMenuListener(PollItemMenuListener parent, Poll poll, int position) {
        this.parent = parent;
        this.poll = poll;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        if (item.getTitle().toString().equals("Report")) {
            new Thread(new ReportPollTask(this)).start();
            return true;
        } else if (item.getTitle().equals("Statistics")) {
            // Converts the adapter position to a visible child index: position 5 with first
            // visible 3 and one header gives child 3. getChildAt returns null when that card is
            // off screen.
            View pollView = parent.fragment.listView.getChildAt( position - parent.fragment.listView.getFirstVisiblePosition() + parent.fragment.listView.getHeaderViewsCount() );
            parent.fragment.animateCard(poll, pollView);
        } else if (item.getTitle().equals("Poll")) {
            View pollView = parent.fragment.listView.getChildAt( position - parent.fragment.listView.getFirstVisiblePosition() + parent.fragment.listView.getHeaderViewsCount() );
            parent.fragment.animateCard(poll, pollView);
        } else if (item.getTitle().equals("Favorite")) {
            // The flag changes locally at once, whether or not the request later succeeds.
            poll.setFavorite(true);
            new Thread(new FavoritePollTask(this)).start();
        } else if (item.getTitle().equals("Unfavorite")) {
            poll.setFavorite(false);
            new Thread(new UnfavoritePollTask(this)).start();
        } else if (item.getTitle().equals("Share...")) {
            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_TEXT, "Check out this Poll! Created with PollCat. http://polls.example/PollIt/poll/?pollID=" + poll.getPollId());
            parent.fragment.startActivity(Intent.createChooser(sendIntent, "Share..."));
        } else if (item.getTitle().equals("View in Browser")) {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://polls.example/PollIt/poll/?pollID=" + poll.getPollId() + "&view=true"));
            parent.fragment.startActivity(browserIntent);
        } else if(item.getTitle().equals("Skip / View Results")) {
            // The poll is marked voted with "-" as its selected option and the list is redrawn
            // right away, while the skip request runs in the background.
            new Thread(new SkipPollTask(this)).start();
            poll.setVoted(true);
            poll.setSelectedOption("-");
            parent.fragment.adapter.notifyDataSetChanged();
        } else if (item.getTitle().equals("Unfeature")) {
            // No local change is made here; UnfeatureUiRunnable clears the featured flag after the
            // request returns.
            new Thread(new UnfeaturePollTask(this)).start();
        }
        return false;
    }
}
