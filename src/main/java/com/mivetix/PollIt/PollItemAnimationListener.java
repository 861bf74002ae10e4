/*
 * Does the same result swap for taps on a poll card. Once the fade-out set up by
 * PollItemClickListener ends, it flips the poll's resultsVisible flag, rewrites the card and fades
 * it back in, reaching the fragment through that click listener. Long-option polls get text
 * labels; the rest switch their circle display with setShowVotes.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * Card fade animation listener, toggles between vote counts and percentages
 */
class PollItemAnimationListener implements Animation.AnimationListener {
    final PollItemClickListener parent;
    final Poll poll;
    final View pollView;

    PollItemAnimationListener(PollItemClickListener pollItemClickListener, Poll poll, View pollView) {
        parent = pollItemClickListener;
        this.poll = poll;
        this.pollView = pollView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Clears itself from the shared cardFadeAnimation so the next fade, possibly for a
        // different card, starts without this listener attached.
        parent.fragment.cardFadeAnimation.setAnimationListener(null);
        if (poll.isLongOption()) {
            // When results are not yet shown, the labels get counts such as "Yes 3", and the total
            // label is filled and made visible.
            if (!poll.isResultsVisible()) {
                poll.setResultsVisible(true);
                int[] votes = poll.getVotes();
                String[] options = poll.getOptions();
                ((TextView) pollView.findViewById(R.id.resultLabel1)).setText(options[0] + " " + votes[0]);
                ((TextView) pollView.findViewById(R.id.resultLabel2)).setText(options[1] + " " + votes[1]);
                // Only options beyond the second are guarded by length; at least two options and
                // matching vote entries are expected.
                if (options.length > 2)
                    ((TextView) pollView.findViewById(R.id.resultLabel3)).setText(options[2] + " " + votes[2]);
                if (options.length > 3)
                    ((TextView) pollView.findViewById(R.id.resultLabel4)).setText(options[3] + " " + votes[3]);

                ((TextView) pollView.findViewById(R.id.voteCountLabel)).setText(poll.getTotalVotes() + " Votes");
                pollView.findViewById(R.id.voteCountLabel).setVisibility(View.VISIBLE);
            } else {
                // When results are already shown, the labels switch to percentages such as "Yes
                // 75%" and the total label is removed from the layout.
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
        // Starts the fade-in after either branch.
        pollView.startAnimation(parent.fragment.cardFadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
