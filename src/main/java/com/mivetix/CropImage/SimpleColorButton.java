/*
 * Flat text button whose press animation tilts its cached image toward the touch point, and which
 * reports clicks to registered callbacks. init sets up paint, camera, text style and the layout
 * and touch listeners. animateIn and animateOut run one ValueAnimator from the current progress
 * toward 1 or 0, and onDraw reads progress, touchX and touchY to choose between a flat draw and
 * the transformed cache bitmap.
 */
package com.mivetix.CropImage;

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
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Text button drawn flat while progress is 0, and otherwise as its cached bitmap tilted by a
 * camera transform driven by touchX and touchY.
 */
public class SimpleColorButton
	extends TextView
{
	// private members
	private Paint paint;
	private Camera camera;
	private Matrix matrix;

	/**
	 * 0 selects a solid buttonColor fill with white capitalized 13sp text, and any other value
	 * draws only a 1px gray top line with orange 15sp text.
	 */
	private int fillStyle = 0;
	private int buttonColor = CropImageUtils.colorOrange;
	private int defaultColor = Color.rgb(0xff, 0xff, 0xff);
	private int enabledTextColor = Color.rgb(0xff, 0xff, 0xff);

	// package-private members
	boolean pressed = false;
	boolean enabled = true;
	boolean cancelled = false;

	/**
	 * Press animation value, and onDraw draws flat only when it is exactly 0.0f.
	 */
	float progress = 0.0f;
	float touchY = 0.0f;
	float touchX = 0.0f;

	/**
	 * Set once the flat look has been cached, so buildDrawingCache runs once per text change.
	 */
	boolean cacheBuilt = false;

	ValueAnimator animator;
	/**
	 * Raw list of SimpleColorButtonCallback, so a callback added twice is invoked twice.
	 */
	ArrayList listeners = new ArrayList();

	// constructor
	public SimpleColorButton(Context context)
	{
		super(context);
		init();
	}

	public SimpleColorButton(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		init();
	}

	public SimpleColorButton(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		init();
	}

	private void init()
	{
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);

		setLayerType(View.LAYER_TYPE_SOFTWARE, paint);

		// The cache must stay enabled because the tilted draw paints getDrawingCache() in place of
		// the text.
		setDrawingCacheEnabled(true);

		matrix = new Matrix();
		camera = new Camera();

		setGravity(Gravity.CENTER);
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Regular.ttf"));
		setAllCaps(true);
		setTextSize(13.0f);
		setTextColor(enabledTextColor);

		addOnLayoutChangeListener(new ButtonLayoutChangeListener(this));
		setOnTouchListener(new ButtonTouchListener(this));
	}

	public void setButtonText(String text)
	{
		setText(text);
		// Toggling the cache discards the bitmap holding the old text, and clearing cacheBuilt
		// makes the next flat draw rebuild it.
		setDrawingCacheEnabled(false);
		setDrawingCacheEnabled(true);
		cacheBuilt = false;

		invalidate();
	}

	final void animateIn()
	{
		// Cancelling any running animator leaves one animation in control, and starting from the
		// current progress continues where it stopped, for example 0.4 to 1.0 over 100 ms.
		if(animator != null)
		{
			animator.cancel();
		}

		animator = ValueAnimator.ofFloat(progress, 1.0f);
		animator.setDuration(100);
		animator.addListener(new ButtonReleaseAnimationListener(this));
		animator.addUpdateListener(new ButtonPressUpdateListener(this));
		animator.start();
	}

	final void animateOut()
	{
		if(animator != null)
		{
			animator.cancel();
		}

		animator = ValueAnimator.ofFloat(progress, 0.0f);
		animator.setDuration(100);
		animator.addListener(new ButtonAnimationEndListener(this));
		animator.addUpdateListener(new ButtonValueUpdateListener(this));
		animator.start();
	}

	public void setFillStyle(int style)
	{
		fillStyle = style;

		if(fillStyle == 0)
		{
			setTextColor(Color.WHITE);
			setAllCaps(true);
			setTextSize(13.0f);
		}
		else
		{
			setTextColor(CropImageUtils.colorOrange);
			setAllCaps(false);
			setTextSize(15.0f);
		}

		invalidate();
	}

	public int getFillStyle()
	{
		return fillStyle;
	}

	public void setButtonEnabled(boolean value)
	{
		enabled = value;
		// Disabled always shows light gray, while enabled picks white or orange by fillStyle,
		// matching setFillStyle.
		setTextColor(!enabled ? Color.rgb(205, 205, 205) : fillStyle == 0 ? enabledTextColor : CropImageUtils.colorOrange);

		invalidate();
	}

	public void addClickListener(SimpleColorButtonCallback cb)
	{
		listeners.add(cb);
	}

	public void notifyClickListeners()
	{
		// Callbacks run synchronously in the order they were added.
		Iterator it = listeners.iterator();
		while(it.hasNext())
		{
			((SimpleColorButtonCallback) it.next()).onButtonAction(this);
		}
	}

	public void setButtonColor(int color)
	{
		buttonColor = color;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		float newTransX = 0.0f;
		float newTransZ = 0.0f;
		float newRotX = 0.0f;

		if(progress != 0.0f)
		{
			// Integer halves are used; height 100, touchY 20, progress 1 gives 30 degrees, while
			// touchY 0 gives 50, clamped to 35 below.
			newRotX = (getHeight() / 2 - touchY) * progress;
			newTransX = (getWidth() / 2 - touchX) * progress;
			newTransZ = 30.0f * progress;

			// restrict rotation and translation to stay within reasonable bounds
			newRotX = newRotX > 0 ? Math.min(newRotX, 35.0f) : Math.max(newRotX, -35.0f);
			newTransX = newTransX > 0 ? Math.min(newTransX, 10.0f) : Math.max(newTransX, -10.0f);

			// camera.save is paired with camera.restore at the end under the same progress check,
			// so camera state does not build up across frames.
			camera.save();
			camera.translate(0.0f, 0.0f, newTransZ);
			camera.rotate(newRotX, 0.0f, 0.0f);
			camera.getMatrix(matrix);

			// move to corner of the view, rotate, and move back
			matrix.preTranslate(-getWidth() / 2, -getHeight() / 2);
			matrix.postTranslate(getWidth() / 2, getHeight() / 2);
		}

		// The background is drawn before super.onDraw so the text lands on top of it.
		if(progress == 0.0f)
		{
			if(fillStyle == 0)
			{
				Paint buttonPaint = new Paint();
				buttonPaint.setColor(buttonColor);
				buttonPaint.setStyle(Paint.Style.FILL);

				canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), buttonPaint);
			}
			else
			{
				Paint borderPaint = new Paint();
				borderPaint.setStyle(Paint.Style.FILL);
				borderPaint.setColor(Color.rgb(210, 210, 210));

				canvas.drawRect(0.0f, 0.0f, getWidth(), 1.0f, borderPaint);
			}

			super.onDraw(canvas);

			// The cache is captured right after the first flat draw so later tilted frames show
			// that same image.
			if(!cacheBuilt)
			{
				cacheBuilt = true;
				buildDrawingCache();
			}
		}
		else
		{
			canvas.drawBitmap(getDrawingCache(), matrix, paint);
		}

		if(progress != 0.0f)
		{
			camera.restore();
		}
	}
}
