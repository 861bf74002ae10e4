/*
 * Keeps the crop state in package-private fields that the layout and touch listeners registered in
 * the constructor read and change. onDraw and save() both place the image using fitScale and the
 * same centring, so a view point maps to the same bitmap pixel in both. If the placement changes
 * in one but not the other, the saved area will differ from the one shown.
 */
package com.mivetix.CropImage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.io.FileOutputStream;

/**
 * Draws sourceBitmap fitted and centred, with the overlay bitmap on top: a dark veil with a hole
 * at cropRect (view coordinates). CropLayoutListener sizes both, CropTouchListener moves the hole.
 */
public class CropImageView
	extends View
{
	/**
	 * Set by the activity after inflation. While it is null, onDraw returns without drawing.
	 */
	Bitmap sourceBitmap;
	/**
	 * Overlay bitmap, drawn unscaled at the fitted image's top-left corner.
	 */
	Bitmap bitmap;
	Canvas canvas;

	/**
	 * In view coordinates. save() converts it to source-bitmap pixels.
	 */
	RectF cropRect;
	RectF aspectRect;

	// overlayPaint replaces every pixel it covers (so repeated veils never darken); cropPaint
	// clears the hole.
	Paint overlayPaint = new Paint();
	Paint cropPaint = new Paint();
	Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

	boolean cropOval = false;
	boolean locked = false;
	boolean dragging = false;

	float lastX, lastY, startX, startY;

	/**
	 * Output limits in pixels for save(). They are set by CropImage and default to
	 * Integer.MAX_VALUE.
	 */
	int maxWidth, maxHeight;

	public CropImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);

		overlayPaint.setColor(0xaa000000);
		overlayPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
		// Anti-aliasing softens the edge of the cleared hole, which matters most for an oval crop.
		cropPaint.setAntiAlias(true);
		cropPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

		addOnLayoutChangeListener(new CropLayoutListener(this));
		setOnTouchListener(new CropTouchListener(this));
	}

	/**
	 * Scales density-independent pixels by the display density. For example, 10 dp at density 2
	 * gives 20 px.
	 */
	float dpToPx(float dp)
	{
		return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
	}

	/** Scale of sourceBitmap in the view, as CropLayoutListener fits it. */
	private float fitScale()
	{
		// Takes the smaller of the two axis ratios, so the whole bitmap fits inside the view. For
		// example, a 400x300 view and a 1600x900 bitmap give min(0.25, 0.333) = 0.25. Requires
		// sourceBitmap to be non-null.
		return Math.min((float) getWidth() / sourceBitmap.getWidth(), (float) getHeight() / sourceBitmap.getHeight());
	}

	@Override
	protected void onDraw(Canvas c)
	{
		if(sourceBitmap == null || bitmap == null)
		{
			return;
		}

		float scale = fitScale();
		// Centres the scaled image, using integer halves of the view size. In the 400x300 example:
		// left = 200 - 200 = 0 and top = 150 - 112.5 = 37.5.
		float left = (getWidth() / 2) - (sourceBitmap.getWidth() * scale / 2);
		float top = (getHeight() / 2) - (sourceBitmap.getHeight() * scale / 2);

		c.drawBitmap(sourceBitmap, null, new RectF(left, top, left + sourceBitmap.getWidth() * scale, top + sourceBitmap.getHeight() * scale), bitmapPaint);
		// Drawn unscaled at (left, top), so overlay pixels line up with the fitted image's area.
		c.drawBitmap(bitmap, left, top, null);
	}

	/**
	 * Writes the source pixels under cropRect to path, scaled down to fit maxWidth x maxHeight;
	 * PNG when path ends in ".png", JPEG otherwise.
	 */
	public void save(String path)
	{
		// Repeats onDraw's placement. This needs a laid-out view and non-null sourceBitmap and
		// cropRect.
		float scale = fitScale();
		float left = (getWidth() / 2) - (sourceBitmap.getWidth() * scale / 2);
		float top = (getHeight() / 2) - (sourceBitmap.getHeight() * scale / 2);

		// Reverses the view mapping: bitmap x = (view x - left) / scale. For example, left 0,
		// scale 0.25 and cropRect.left 50 give a source left of 200.
		Rect source = new Rect(Math.round((cropRect.left - left) / scale), Math.round((cropRect.top - top) / scale),
				Math.round((cropRect.right - left) / scale), Math.round((cropRect.bottom - top) / scale));

		// Shrinks but never enlarges. For example, a 1000x500 source with maxWidth 400 and an
		// unlimited maxHeight gives outScale 0.4 and a 400x200 output.
		float outScale = Math.min(1f, Math.min((float) maxWidth / source.width(), (float) maxHeight / source.height()));
		Bitmap out = Bitmap.createBitmap(Math.round(source.width() * outScale), Math.round(source.height() * outScale), Bitmap.Config.ARGB_8888);
		// Copies only the source rectangle, stretched to the output size, with bitmap filtering
		// from bitmapPaint.
		new Canvas(out).drawBitmap(sourceBitmap, source, new RectF(0f, 0f, out.getWidth(), out.getHeight()), bitmapPaint);

		boolean png = path.toLowerCase().endsWith(".png");
		try
		{
			FileOutputStream stream = new FileOutputStream(path);
			// Quality 90 affects only JPEG, since PNG is lossless. A failed write is only logged,
			// and the caller is not told.
			out.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, stream);
			stream.close();
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
