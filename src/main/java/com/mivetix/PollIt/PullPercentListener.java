/*
 * Forwards the pull indicator's progress to the list view's setPercent while the user pulls the
 * list down.
 */
package com.mivetix.PollIt;

import android.widget.ListView;

class PullPercentListener implements mivetix.PullListener{

    final PollListFragment fragment;

    PullPercentListener(PollListFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onPull(ListView listView, float translation, float percent) {
        fragment.listView.setPercent(percent);
    }
}
