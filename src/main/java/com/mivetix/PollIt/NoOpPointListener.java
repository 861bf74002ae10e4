/*
 * Point listener that ignores both coordinates, for places that need a listener but should not
 * react to point changes.
 */
package com.mivetix.PollIt;

import com.mivetix.views.PointListener;

class NoOpPointListener implements PointListener {

	final PollIt pollView;
	NoOpPointListener(PollIt pollView) {
		this.pollView = pollView;	
	}

	@Override
	public void onPointChanged(float first, float second) {
		// does nothing.
		
	}

}
