/*
 * Marks the poll as voted and refreshes the card list at once, then sends the vote from a new
 * background thread.
 */
package com.mivetix.PollIt;

class PollVoteCallback implements OptionSelectListener {
    final ProfileFragment fragment;

    PollVoteCallback(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onOptionSelected(Poll poll, String option) {
        poll.setVoted(true);
        fragment.cardAdapter.notifyDataSetChanged();
        new Thread(new PollVoteRunnable(this, poll)).start();
    }
}
