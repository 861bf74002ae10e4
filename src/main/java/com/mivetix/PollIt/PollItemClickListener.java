package com.mivetix.PollIt;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click listener for poll cards
 * if poll has been voted on, animates the card and toggles the results display
 */
class PollItemClickListener implements AdapterView.OnItemClickListener {
    final PollListFragment fragment;

    PollItemClickListener(PollListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapter, View pollView, int position, long id) {
        // The list position counts header views, so it is resolved through the list view, not the
        // adapter.
        Poll poll = (Poll) fragment.listView.getItemAtPosition(position);
        // Only voted polls that are not comment-to-answer toggle their results. The fade animation
        // is shared, so its listener is replaced on each click.
        if (poll.isVoted() && !poll.isCommentToAnswer()) {
            fragment.cardFadeAnimation.setAnimationListener(new PollItemAnimationListener(this, poll, pollView));
            pollView.startAnimation(fragment.cardFadeAnimation);
        }
    }
}
