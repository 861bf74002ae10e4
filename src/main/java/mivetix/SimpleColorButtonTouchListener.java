/*
 * Drives a SimpleColorButton's press effect while touchEnabled is set. It tracks the finger
 * position for drawing and starts the press animation on down and the release on up. On cancel it
 * stops the press and zeroes the progress.
 */
package mivetix;

import android.view.MotionEvent;
import android.view.View;

class SimpleColorButtonTouchListener implements View.OnTouchListener {
	final SimpleColorButton button;

	SimpleColorButtonTouchListener(SimpleColorButton button) {
		this.button = button;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		
		// With touch disabled, every event is still consumed but changes nothing.
		if(button.touchEnabled == true) {
			switch(event.getAction()) {
			case MotionEvent.ACTION_MOVE: {
				button.touchY = event.getY();
				button.touchX = event.getX();
				button.invalidate();
				break;
	        }
	        case MotionEvent.ACTION_DOWN: {
	        	
				button.pressed = true;
				button.cancelled = false;
				button.touchY = event.getY();
				button.touchX = event.getX();
				button.startPressAnimation();
				break;
	        }
			case MotionEvent.ACTION_UP: {
				
				button.pressed = false;
				button.invalidate();
				// While the press animation is still running, the release waits;
				// SimpleColorButtonSettleListener starts it once pressed is false.
				if(!button.pressAnimator.isRunning()) {
					button.startReleaseAnimation();
				}
				break;
	        }
			case MotionEvent.ACTION_CANCEL: {
				if(button.pressAnimator != null) {
					button.pressAnimator.cancel();
				}
				button.pressed = false;
				// cancelled stops the settle listener from starting a release after this cancel.
				button.cancelled = true;
				button.animationProgress = 0;
				button.invalidate();
				break;
	        }
			}
		}
	
	
	return true;
	}

}
