/*
 * Runs on the UI thread after LoadPollsTask fetches a batch, moving the loaded polls into the list
 * adapter and re-enabling the sort spinner.
 */
package com.mivetix.PollIt;

import android.view.View;

import java.util.ArrayList;

class AppendPollsRunnable implements Runnable{

    final LoadPollsTask task;
    final ArrayList<PollLoader> polls;

    AppendPollsRunnable(LoadPollsTask task, ArrayList<PollLoader> polls){
        this.task=task;
        this.polls=polls;
    }

    @Override
    public void run() {
        if(task.clearFirst)
            task.fragment.adapter.clear();
        for (PollLoader loader : polls) {
            // A position of -1 puts the poll at the top; every other position appends in order.
            if (loader.position == -1) {
                task.fragment.adapter.insert(loader.poll, 0);
            } else {
                task.fragment.adapter.add(loader.poll);
            }
        }
        // Emptying the list means this batch cannot be added a second time.
        polls.clear();
        task.fragment.refreshContainer.setVisibility(View.GONE);
        task.fragment.sortSpinner.setEnabled(true);
    }
}
