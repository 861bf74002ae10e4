package com.mivetix.PollIt;

import android.view.View;

class FollowButtonListener2 implements View.OnClickListener {

    final DialogShowListener showListener;

    FollowButtonListener2(DialogShowListener showListener) {
        this.showListener = showListener;
    }

    @Override
    public void onClick(View view) {
        new Thread(new FollowRequestTask(this)).start();
    }
}
