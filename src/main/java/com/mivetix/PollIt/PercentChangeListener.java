/*
 * Passes each pull gesture's total distance to the card list through setPercent and ignores the
 * per-event delta.
 */
package com.mivetix.PollIt;

import android.widget.ListView;

import mivetix.PullListener;

class PercentChangeListener implements PullListener { PollIt owner;
PercentChangeListener(PollIt pollIt) { this.owner = pollIt; }

@Override
public void onPull(ListView view, float delta, float totalDelta) { owner.cardListView.setPercent(totalDelta); }
}
