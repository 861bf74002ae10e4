/*
 * Passes the profile card list's pull progress, as a percentage, to the list's setPercent. The
 * pixel distance is ignored.
 */
package com.mivetix.PollIt;

import android.widget.ListView;

import mivetix.PullListener;

class CardListPullListener implements PullListener {
    final ProfileFragment fragment;

    CardListPullListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onPull(ListView view, float pixel, float percent) {
        fragment.cardList.setPercent(percent);
    }
}
