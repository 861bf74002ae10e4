/*
 * Finishes a result swap for one poll. When the shared fade-out animation ends, it changes what
 * the card shows and then fades the card back in. The poll's resultsVisible flag picks the
 * direction and is flipped each time. Polls with long options write text into up to four labels,
 * and other polls switch their CirclePollResult with setShowVotes.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Animation listener for a poll card, toggles between vote counts and percentages
 */
class PollCardAnimationListener implements Animation.AnimationListener {
    final PollListFragment fragment;
    final Poll poll;
    final View pollView;

    PollCardAnimationListener(PollListFragment fragment, Poll poll, View pollView) {
        this.fragment = fragment;
        this.poll = poll;
        this.pollView = pollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Detaches itself from the shared fade animation first, so a later fade started for
        // another card does not run this card's swap.
        fragment.cardFadeAnimation.setAnimationListener(null);
        if (poll.isLongOption()) {
            // Turning results on shows raw counts plus a total: options Yes and No with votes 3
            // and 1 give "Yes 3" and "No 1".
            if (!poll.isResultsVisible()) {
                poll.setResultsVisible(true);
                int[] votes = poll.getVotes();
                String[] options = poll.getOptions();
                ((TextView) pollView.findViewById(R.id.resultLabel1)).setText(options[0] + " " + votes[0]);
                ((TextView) pollView.findViewById(R.id.resultLabel2)).setText(options[1] + " " + votes[1]);
                // The first two labels are always written; the third and fourth only when the poll
                // has that many options.
                if (options.length > 2)
                    ((TextView) pollView.findViewById(R.id.resultLabel3)).setText(options[2] + " " + votes[2]);
                if (options.length > 3)
                    ((TextView) pollView.findViewById(R.id.resultLabel4)).setText(options[3] + " " + votes[3]);

                ((TextView) pollView.findViewById(R.id.voteCountLabel)).setText(poll.getTotalVotes() + " Votes");
                pollView.findViewById(R.id.voteCountLabel).setVisibility(View.VISIBLE);
            } else {
                // Turning results off shows percentages, so 75 and 25 give "Yes 75%" and "No 25%",
                // and the total label is hidden.
                poll.setResultsVisible(false);
                int[] votePercentages = poll.getVotePercentages();
                String[] options = poll.getOptions();
                ((TextView) pollView.findViewById(R.id.resultLabel1)).setText(options[0] + " " + votePercentages[0] + "%");
                ((TextView) pollView.findViewById(R.id.resultLabel2)).setText(options[1] + " " + votePercentages[1] + "%");
                if (options.length > 2)
                    ((TextView) pollView.findViewById(R.id.resultLabel3)).setText(options[2] + " " + votePercentages[2] + "%");
                if (options.length > 3)
                    ((TextView) pollView.findViewById(R.id.resultLabel4)).setText(options[3] + " " + votePercentages[3] + "%");
                pollView.findViewById(R.id.voteCountLabel).setVisibility(View.GONE);
            }
        } else if (!poll.isResultsVisible()) {
            poll.setResultsVisible(true);
            ((CirclePollResult) pollView.findViewById(R.id.resultDisplay)).setShowVotes(true);
        } else {
            poll.setResultsVisible(false);
            ((CirclePollResult) pollView.findViewById(R.id.resultDisplay)).setShowVotes(false);
        }
        // The fade-in runs on every path, so the card does not stay faded out.
        pollView.startAnimation(fragment.cardFadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
