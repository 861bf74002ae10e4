/*
 * Draws a poll's vote shares for up to four options. By default it draws one horizontal stacked
 * bar. When showCircles is true it draws a row of pie circles, one for each option that has votes.
 * setVotes turns raw counts into fractions in percents and counts the non-zero ones, and onDraw
 * reads both. Each option takes its color from barColors by index.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class BarPollResult extends View{
	
	Paint paint;
	private float[] percents;
	private int nonZeroCount = 0;
	private int[] barColors = {
			Color.rgb(153, 0, 208),
			Color.rgb(27, 180, 255),
			Color.rgb(235, 0, 101),
			Color.rgb(230, 188, 0)
	};
	private boolean showCircles = false;
	
	public BarPollResult(Context context) {
		super(context);
		percents = new float[4];
		init();
	}

	public BarPollResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		percents = new float[4];
		init();
	}

	public BarPollResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		percents = new float[4];
		init();
	}
	
	private void init(){
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		
		paint = new Paint();
		paint.setStyle(Style.STROKE);
		paint.setAntiAlias(true);
		paint.setStrokeWidth(dpToPx(5));
	}
	
	public float[] getPercents() {
		return percents;
	}

	/**
	 * votes can hold at most four entries, because percents has four slots. Slots past
	 * votes.length keep their earlier values. Example: votes {3,1,0,0} give total 4, percents
	 * {0.75,0.25,0,0} and nonZeroCount 2.
	 */
	public void setVotes(int[] votes){
		int total = 0;
		nonZeroCount = 0;
		for(int vote : votes){
			total += vote;
		}
		for(int i = 0; i < votes.length; i++){
			float vote = votes[i];
			// With no votes every share is 0 rather than the NaN that 0f/0 would give.
			if(total != 0)
			percents[i] = vote/total;
			else
			percents[i] = 0;
			
			if(percents[i] != 0) nonZeroCount++;
		}
		invalidate();
	}
	
	/**
	 * Scales dp by densityDpi/160; for example, 5 dp at 320 dpi gives 10 px.
	 */
	public float dpToPx(float dp){
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int densityDpi = metrics.densityDpi;
		float scale = densityDpi/160f;
		return dp*scale;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		super.onDraw(canvas);
		
		if(showCircles){
			float circleSpacing = dpToPx(20);
			// Splits the width among nonZeroCount circles with 20 dp gaps before the height cap.
			// Example: at 320 dpi the gap is 40 px, so a 500 px width with 2 circles gives
			// (500-40)/2 = 230 px each.
			float circleWidth = (getWidth() - Math.max(0, nonZeroCount-1) * circleSpacing) / nonZeroCount;
			circleWidth = Math.min(circleWidth, getHeight());//Don't let circles exceed height
			float left = getWidth()/2 - (Math.max(1, nonZeroCount)*circleWidth + circleSpacing*(nonZeroCount-1)) / 2;
			float top = getHeight()/2 - circleWidth/2;
			float right = left + circleWidth;
			float bottom = top + circleWidth;
			
			Paint fillPaint = new Paint();
			fillPaint.setStyle(Style.FILL);
			fillPaint.setAntiAlias(true);
			
			for(int i = 0; i < percents.length; i++){
				float percent = percents[i];
				if(percent != 0)
				{
					float sweep = (percent==0) ? 0 : 360f*percent;
					
					fillPaint.setColor(Color.rgb(240, 240, 240));
					canvas.drawOval(new RectF(left, top, right, bottom), fillPaint);
					
					fillPaint.setColor(barColors[i]);
					canvas.drawArc(new RectF(left, top, right, bottom), 0, sweep, true, fillPaint);
					
					// Only drawn circles advance the position, so options with a zero share leave
					// no gap in the row.
					left += circleWidth+circleSpacing;
					right += circleWidth+circleSpacing;
				}
			}
			
			//Draw an empty circle when no votes have been made
			if(nonZeroCount == 0){
				fillPaint.setColor(Color.rgb(240, 240, 240));
				
				left = getWidth()/2 - circleWidth/2;
				right = left+circleWidth;
				top = getHeight()/2 - circleWidth/2;
				bottom = top+circleWidth;
				
				canvas.drawOval(new RectF(left, top, right, bottom), fillPaint);
			}
		}
		else{
			float start = 0;
			float end = getWidth();
			
			Paint fillPaint = new Paint();
			fillPaint.setStyle(Style.FILL);
			fillPaint.setAntiAlias(true);
			
			for(int i = 0; i < percents.length; i++){
				float percent = percents[i];
				fillPaint.setColor(barColors[i]);
				// Each rectangle starts where the previous one ended and spans its share of the
				// full width. When the shares sum to 1, the bar fills the view.
				canvas.drawRect(new RectF(start, 0, start+(percent)*end, getHeight()), fillPaint);
				start += percent*end;
			}
		}
	}
}
