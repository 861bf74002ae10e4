/*
 * Finishes a card's fade-out by switching how a poll's results are shown, then fades the card back
 * in. For long-option polls it swaps the text labels between raw vote counts plus a total and
 * percentages. Otherwise it toggles the circle result display's vote mode. The poll's
 * resultsVisible flag records which mode is showing, and each call flips it.
 */
package com.mivetix.PollIt;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

class ProfileResultAnimationListener implements Animation.AnimationListener {
    final ProfileFragment fragment;
    final Poll poll;
    final View view;

    ProfileResultAnimationListener(ProfileFragment _fragment, Poll _poll, View _view) {
        fragment = _fragment;
        poll = _poll;
        view = _view;
    }

    @Override
    public void onAnimationStart(Animation anim) {}

    @Override
    public void onAnimationEnd(Animation anim) {
        // The listener is detached from the shared fade-out animation first, so a later run of
        // that animation on another card does not call back into this poll and view.
        fragment.cardFadeAnimation.setAnimationListener(null);
        final int[] votes;
        final String[] options;
        if (poll.isLongOption()) {
            if (!poll.isResultsVisible()) {
                poll.setResultsVisible(true);
                votes = poll.getVotes();
                // Labels 1 and 2 are always written, so options must hold at least two entries and
                // votes at least as many as options.
                options = poll.getOptions();
                ((TextView) view.findViewById(R.id.resultLabel1)).setText(options[0] + " " + votes[0]);
                ((TextView) view.findViewById(R.id.resultLabel2)).setText(options[1] + " " + votes[1]);
                // Extra labels are filled only for options that exist. With 3 options, label 4
                // keeps whatever text it had.
                if (options.length > 2) {
                    ((TextView) view.findViewById(R.id.resultLabel3)).setText(options[2] + " " + votes[2]);
                }
                if (options.length > 3) {
                    ((TextView) view.findViewById(R.id.resultLabel4)).setText(options[3] + " " + votes[3]);
                }
                ((TextView) view.findViewById(R.id.voteCountLabel)).setText(poll.getTotalVotes() + " Votes");
                // The total label shows only in count mode. For example, options Yes and No with
                // votes [3, 1] give "Yes 3" and "No 1" above the total.
                view.findViewById(R.id.voteCountLabel).setVisibility(View.VISIBLE);
            } else {
                poll.setResultsVisible(false);
                // In percentage mode, percentages [75, 25] give "Yes 75%" and "No 25%", and the
                // total label is hidden.
                votes = poll.getVotePercentages();
                options = poll.getOptions();
                ((TextView) view.findViewById(R.id.resultLabel1)).setText(options[0] + " " + votes[0] + "%");
                ((TextView) view.findViewById(R.id.resultLabel2)).setText(options[1] + " " + votes[1] + "%");
                if (options.length > 2) {
                    ((TextView) view.findViewById(R.id.resultLabel3)).setText(options[2] + " " + votes[2] + "%");
                }
                if (options.length > 3) {
                    ((TextView) view.findViewById(R.id.resultLabel4)).setText(options[3] + " " + votes[3] + "%");
                }
                view.findViewById(R.id.voteCountLabel).setVisibility(View.GONE);
            }
        } else {
            if (!poll.isResultsVisible()) {
                poll.setResultsVisible(true);
                ((CirclePollResult) view.findViewById(R.id.resultDisplay)).setShowVotes(true);
            } else {
                poll.setResultsVisible(false);
                ((CirclePollResult) view.findViewById(R.id.resultDisplay)).setShowVotes(false);
            }
        }
        // The fade-in starts on the card view whichever branch ran.
        view.startAnimation(fragment.cardFadeInAnimation);
    }

    @Override
    public void onAnimationRepeat(Animation anim) {}
}
