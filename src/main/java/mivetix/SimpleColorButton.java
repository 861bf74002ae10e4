/*
 * Draws a text button with its own fill or top border, and tilts it in 3D while animationProgress
 * is above zero. The press and release animators move animationProgress from its current value
 * toward 1 or 0 over 100 ms. Their update listeners, such as SimpleColorButtonPressUpdateListener,
 * store each value and invalidate, so onDraw rebuilds the camera matrix on every frame.
 * completeClick passes a finished click to every registered listener.
 */
package mivetix;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Text button drawn flat while animationProgress is 0, and otherwise tilted by a camera transform
 * driven by touchX and touchY. A disabled button swallows touches and is drawn in disabledColor.
 */
public class SimpleColorButton extends TextView {

	/**
	 * Reused for every tilted draw instead of being allocated per frame. onDraw brackets the
	 * camera with save and restore and overwrites matrix through getMatrix, so no transform
	 * carries over from one frame to the next.
	 */
	private Camera camera;
	private Matrix matrix;

	/**
	 * 0 selects the filled look; setFillStyle, updateTextColor and onDraw treat every other value
	 * the same way.
	 */
	private int fillStyle = 0;
	private int buttonColor = ColorPalette.accentOrange;
	private int disabledColor = Color.rgb(205, 205, 205);

	boolean pressed = false;
	boolean cancelled = false;
	/**
	 * Read by onDraw and updateTextColor to choose colors; setButtonEnabled is the only setter
	 * here.
	 */
	boolean touchEnabled = true;

	/**
	 * Kept between 0 and 1 by the animators: 0 draws flat, and 1 gives the full tilt and a
	 * push-back of 30.
	 */
	float animationProgress = 0.0f;
	/**
	 * Position of the touch in view pixels; onDraw takes the tilt angle from touchY's distance to
	 * the vertical centre.
	 */
	float touchX = 0.0f;
	float touchY = 0.0f;

	/**
	 * Holds whichever animator was started last, press or release, so either start method can
	 * cancel it before replacing it.
	 */
	ValueAnimator pressAnimator;
	ArrayList<SimpleColorButtonListener> listeners = new ArrayList<SimpleColorButtonListener>();

	public SimpleColorButton(Context context) {
		super(context);
		init();
	}

	public SimpleColorButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public SimpleColorButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shared by all three constructors; it loads the typeface from the app's assets each time a
	 * button is built.
	 */
	private void init() {
		matrix = new Matrix();
		camera = new Camera();

		setGravity(Gravity.CENTER);
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
		setAllCaps(true);
		setTextSize(13.0f);
		setTextColor(Color.WHITE);

		// Touches go to SimpleColorButtonTouchListener, which is given this button.
		setOnTouchListener(new SimpleColorButtonTouchListener(this));
	}

	public void setButtonText(String text) {
		setText(text);
	}

	void startPressAnimation() {
		// Cancel the running animation so only the new one drives the button.
		if(pressAnimator != null) {
			pressAnimator.cancel();
		}
		// Starting from the current progress lets a reversed press continue from where it is.
		pressAnimator = ValueAnimator.ofFloat(animationProgress, 1.0f);
		// The duration is fixed at 100 ms whatever the start value, so a press resumed from 0.5
		// covers half the distance in the same time.
		pressAnimator.setDuration(100);
		pressAnimator.addListener(new SimpleColorButtonSettleListener(this));
		pressAnimator.addUpdateListener(new SimpleColorButtonPressUpdateListener(this));
		pressAnimator.start();
	}

	/**
	 * Mirrors startPressAnimation, running from the current progress back to 0 with the complete
	 * listener and the release update listener.
	 */
	void startReleaseAnimation() {
		if(pressAnimator != null) {
			pressAnimator.cancel();
		}
		pressAnimator = ValueAnimator.ofFloat(animationProgress, 0.0f);
		pressAnimator.setDuration(100);
		pressAnimator.addListener(new SimpleColorButtonCompleteListener(this));
		pressAnimator.addUpdateListener(new SimpleColorButtonUpdateListener(this));
		pressAnimator.start();
	}

	/**
	 * Style 0 is the filled button; any other value draws orange text over a one-pixel gray top
	 * border.
	 */
	public void setFillStyle(int style) {
		fillStyle = style;
		if(fillStyle == 0) {
			setAllCaps(true);
			setTextSize(13.0f);
		}
		else {
			setAllCaps(false);
			setTextSize(15.0f);
		}
		// Called again because the text color depends on fillStyle as well as on the enabled
		// state.
		updateTextColor();
	}

	public void setButtonEnabled(boolean value) {
		touchEnabled = value;
		updateTextColor();
	}

	public void setDisabledColor(int color) {
		disabledColor = color;
		updateTextColor();
	}

	public void setButtonColor(int color) {
		buttonColor = color;
		// buttonColor only affects the fill drawn in onDraw, so a redraw is enough and the text
		// color stays as it is.
		invalidate();
	}

	/**
	 * A filled button keeps white text and shows the disabled color as its fill; a flat one shows
	 * it as its text color.
	 */
	private void updateTextColor() {
		if(fillStyle == 0) {
			setTextColor(Color.WHITE);
		}
		else {
			setTextColor(touchEnabled ? ColorPalette.accentOrange : disabledColor);
		}
		invalidate();
	}

	public void addSimpleButtonListener(SimpleColorButtonListener l) {
		listeners.add(l);
	}

	/**
	 * Replaces every listener added earlier with this one.
	 */
	public void setSimpleButtonListener(SimpleColorButtonListener l) {
		listeners.clear();
		listeners.add(l);
	}

	public boolean hasSimpleButtonListener() {
		return !listeners.isEmpty();
	}

	public void clearButtonListeners() {
		listeners.clear();
	}

	void completeClick() {
		// Listeners run in the order they were added.
		for(SimpleColorButtonListener l : listeners) {
			l.onColorButtonClick(this);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.save();
		if(animationProgress != 0.0f) {
			// Integer halves are used; height 100, touchY 20, progress 1 gives 30 degrees, while
			// touchY 0 gives 50, clamped to 35 below.
			float rotX = (getHeight() / 2 - touchY) * animationProgress;
			// Pushes the view back by up to 30 camera units at full progress.
			float transZ = 30.0f * animationProgress;
			// Keeps the sign and limits the size to 35 degrees, so the angle always stays between
			// -35 and 35.
			rotX = rotX > 0 ? Math.min(rotX, 35.0f) : Math.max(rotX, -35.0f);

			// save and restore return the camera to its base state, so this frame's translate and
			// rotate do not add to the previous frame's.
			camera.save();
			camera.translate(0.0f, 0.0f, transZ);
			camera.rotate(rotX, 0.0f, 0.0f);
			camera.getMatrix(matrix);
			camera.restore();

			// move to the center of the view, rotate, and move back
			matrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
			matrix.postTranslate(getWidth() / 2, getHeight() / 2);
			// Applied before the fill and text are drawn, so both tilt together; the
			// canvas.restore at the end undoes it.
			canvas.concat(matrix);
		}

		Paint fill = new Paint();
		fill.setStyle(Paint.Style.FILL);
		if(fillStyle == 0) {
			fill.setColor(touchEnabled ? buttonColor : disabledColor);
			canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), fill);
		}
		else {
			// In the flat style, only a one-pixel gray strip along the top edge is drawn.
			fill.setColor(Color.rgb(210, 210, 210));
			canvas.drawRect(0.0f, 0.0f, getWidth(), 1.0f, fill);
		}
		// The text is drawn after the fill, so it appears on top of the fill.
		super.onDraw(canvas);
		canvas.restore();
	}
}
