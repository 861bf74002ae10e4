/*
 * TextView that reports taps to its SimpleButtonListeners through notifyClick, which
 * SimpleButtonTouchListener calls. setButtonEnabled greys the button out and blocks those reports.
 */
package mivetix;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Flat text button. Its text color shows the press; the normal color is the one the layout gives.
 */
public class SimpleButton extends TextView {

	boolean pressed = false;
	boolean buttonEnabled = true;
	int normalTextColor;
	int pressedTextColor = ColorPalette.accentBlue;
	ArrayList<SimpleButtonListener> listeners = new ArrayList<SimpleButtonListener>();

	public SimpleButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Read after super has applied the XML attributes, so it is the layout's color.
		// setButtonEnabled(true) restores this color, not one set later with setTextColor.
		normalTextColor = getCurrentTextColor();
		setOnTouchListener(new SimpleButtonTouchListener(this));
	}

	public void addSimpleButtonListener(SimpleButtonListener l) {
		// No duplicate check, so a listener added twice is called twice.
		listeners.add(l);
	}

	public void setButtonEnabled(boolean value) {
		buttonEnabled = value;
		setTextColor(buttonEnabled ? normalTextColor : Color.rgb(222,222,222));
	}

	/**
	 * The touch listener calls this on every release, so a disabled button is skipped here.
	 */
	void notifyClick() {
		if(!buttonEnabled) {
			return;
		}
		for(SimpleButtonListener l : listeners) {
			l.onButtonClick(this);
		}
	}
}
