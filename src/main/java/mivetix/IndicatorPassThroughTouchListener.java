package mivetix;

import android.view.MotionEvent;
import android.view.View;

class IndicatorPassThroughTouchListener implements View.OnTouchListener {
	final PullLoadIndicator indicator;
	
	IndicatorPassThroughTouchListener(PullLoadIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Returning false leaves every event to the touched view's own handling.
		return false;
	}

}
