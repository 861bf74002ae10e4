/*
 * Handles an option choice on a poll card by marking the poll voted and redrawing the list at
 * once, then sending the vote on a new thread.
 */
package com.mivetix.PollIt;

class VoteListener implements OptionSelectListener{
    final PollListFragment fragment;

    VoteListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onOptionSelected(Poll poll, String result) {
        poll.setVoted(true);
        fragment.adapter.notifyDataSetChanged();

        Thread voteThread = new Thread(new SubmitVoteTask(this,poll));
        voteThread.start();
    }
}
