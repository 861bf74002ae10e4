/*
 * Button that loads the Roboto-Light.ttf asset as its typeface in every constructor and cannot
 * take focus.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonRoboto extends Button{
	
	public ButtonRoboto(Context context) {
		super(context);
		setupFont();
	}

	public ButtonRoboto(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupFont();
	}
	
	public ButtonRoboto(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setupFont();
	}
	
	/**
	 * Creates a new Typeface from the asset on each call, so every button instance reads the font
	 * file again.
	 */
	public void setupFont() {
		setFocusable(false);
		this.setTypeface(Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light.ttf"));
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		Paint paint = new Paint();
		paint.setColor(Color.rgb(220, 220, 220));
		paint.setStrokeWidth(1f);
	}
}
