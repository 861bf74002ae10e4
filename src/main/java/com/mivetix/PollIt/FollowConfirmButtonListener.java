/*
 * On click, runs FollowRequestTask on a new thread and passes this listener, so the task can reach
 * the DialogShowListener.
 */
package com.mivetix.PollIt;

import android.view.View;

class FollowConfirmButtonListener implements View.OnClickListener {

    final DialogShowListener showListener;

    FollowConfirmButtonListener(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View view) {
        new Thread(new FollowRequestTask(this)).start();
    }
}
