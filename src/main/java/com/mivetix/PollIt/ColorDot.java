/*
 * View that fills its whole bounds with an anti-aliased oval in dotColor, which starts as
 * UiUtils.colorBlue. setDotColor changes the color and invalidates the view to repaint it.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class ColorDot extends View{
	private int dotColor = UiUtils.colorBlue;
	
	public ColorDot(Context context) {
		super(context);
	}

	public ColorDot(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ColorDot(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public void setDotColor(int dotColor){
		this.dotColor = dotColor;
		invalidate();
	}
	
	public int getDotColor(){
		return dotColor;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		paint.setColor(getDotColor());
		// The oval spans the full width and height, so it is a circle only when the view is
		// square.
		canvas.drawOval(new RectF(0, 0, getWidth(), getHeight()), paint);
	}
}
