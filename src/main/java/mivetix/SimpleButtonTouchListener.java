/*
 * Gives a SimpleButton its pressed text colour on touch and reports a click on release. While the
 * button is disabled, it shows a fixed light grey instead of its colours.
 */
package mivetix;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

class SimpleButtonTouchListener implements View.OnTouchListener {
	final SimpleButton button;
	
	SimpleButtonTouchListener(SimpleButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		switch(event.getAction()) {

		case MotionEvent.ACTION_MOVE: {
            break;
        }
        case MotionEvent.ACTION_DOWN: {
			button.pressed = true;
			button.setTextColor(button.buttonEnabled?button.pressedTextColor:Color.rgb(222,222,222));
			button.invalidate();
			break;
        }
		// The click is reported on every release, wherever the finger ends; a cancel restores the
		// look without a click.
		case MotionEvent.ACTION_UP: {
			button.pressed = false;
			button.setTextColor(button.buttonEnabled?button.normalTextColor:Color.rgb(222,222,222));
			button.invalidate();
			button.notifyClick();

			break;
        }
		case MotionEvent.ACTION_CANCEL: {
			button.pressed = false;
			button.setTextColor(button.buttonEnabled?button.normalTextColor:Color.rgb(222,222,222));
			button.invalidate();
			break;
        }
	}
	
	// Consuming ACTION_DOWN is what makes the later UP and CANCEL events arrive here.
	return true;
	}

}
