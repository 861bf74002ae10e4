/*
 * Draws poll results as a ring of colored arcs, one per labelled option, each covering its
 * fraction of 360 degrees. Inside the ring it centres a text block that lists each label with its
 * percentage, or with its vote count plus a total line when showVotes is set. onDraw makes two
 * passes over labels. The first draws the arcs and measures the widest line and the block height.
 * The second draws the text centred in that block. In the layout editor it paints a black
 * rectangle instead.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

public class CirclePollResult extends View{
	Typeface typeface;
	Paint textPaint;
	Paint ringPaint;
	Paint borderPaint;
	
	boolean alwaysDrawGray = false;
	boolean showVotes = false;
	
	/**
	 * Parallel arrays indexed by option. A null label skips that option in both passes, and
	 * sliceColors limits the count to four options.
	 */
	String labels[] = new String[4];
	float fractions[] = new float[4];
	int votes[] = new int[4];
	int totalVotes = 0;
	
	int[] sliceColors = {
			Color.rgb(153, 0, 208),
			Color.rgb(27, 180, 255),
			Color.rgb(235, 0, 101),
			Color.rgb(230, 188, 0)
	};
	
	public CirclePollResult(Context context) {
		super(context);
		init();
	}

	public CirclePollResult(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public CirclePollResult(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}
	
	public void init(){
		setLayerType(View.LAYER_TYPE_HARDWARE, null);
		
		textPaint = new Paint();
		// isInEditMode is true in the layout editor, so the asset typeface is loaded only when
		// running on a device.
		if(!isInEditMode()){
			typeface = Typeface.createFromAsset(getContext().getAssets(), "Roboto-Light.ttf");
			textPaint.setTypeface(typeface);
		}
		textPaint.setAntiAlias(true);
		textPaint.setColor(Color.rgb(230, 126, 0));
		textPaint.setTextSize(dpToPx(19));
		
		ringPaint = new Paint();
		ringPaint.setStyle(Style.STROKE);
		ringPaint.setColor(Color.rgb(230, 126, 0));
		ringPaint.setStrokeWidth(dpToPx(14));
		ringPaint.setAntiAlias(true);
		
		borderPaint = new Paint();
		borderPaint.setAntiAlias(true);
		borderPaint.setStrokeWidth(dpToPx(1));
	}
	
	public void setShowVotes(boolean showVotes){
		this.showVotes = showVotes;
		invalidate();
	}
	
	public void setAlwaysDrawGray(boolean alwaysDrawGray){
		this.alwaysDrawGray = alwaysDrawGray;
		invalidate();
	}
	
	/**
	 * Replaces labels and fractions but keeps votes and totalVotes, so counts from an earlier
	 * setResults or setVotes remain.
	 */
	public void setLabelsAndFractions(String[] labels, float[] fractions){
		this.labels = labels;
		this.fractions = fractions;
		invalidate();
	}
	
	/**
	 * Also sums votes into totalVotes for the Votes line. The arrays are stored as passed, not
	 * copied.
	 */
	public void setResults(String[] labels, float[] fractions, int[] votes, boolean showVotes){
		this.labels = labels;
		this.fractions = fractions;
		this.votes = votes;
		this.showVotes = showVotes;
		totalVotes = 0;
		for(int vote : votes){
			totalVotes += vote;
		}
		
		invalidate();
	}
	
	public void setVotes(int[] votes){
		this.votes = votes;
		totalVotes = 0;
		for(int vote : votes){
			totalVotes += vote;
		}
		
		invalidate();
	}
	
	public float dpToPx(float dp){
		DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
		int densityDpi = metrics.densityDpi;
		float scale = densityDpi/160f;
		return dp*scale;
	}
	
	@Override
	protected void onDraw(Canvas canvas){
		if(!isInEditMode()){
		
			float padding = dpToPx(8);
			
			// The ring sits in the largest centred square, 8 dp inside the shorter side. Example:
			// a 300x200 px view at 160 dpi gives width 184, left 58 and top 8.
			float width = Math.min(getWidth(), getHeight()) - padding*2;
			float left = getWidth()/2 - width/2;
			float right = left + width;
			float top = getHeight()/2 - width/2;
			float bottom = top + width;
			
			ringPaint.setColor(Color.rgb(200, 200, 200));
			// With alwaysDrawGray the whole ring is drawn gray under the option arcs, so a poll
			// with no votes still shows it.
			if(alwaysDrawGray) canvas.drawArc(new RectF(left, top, right, bottom), 0, 360, false, ringPaint);
			
			// The text box is the ring's square shrunk by 10 dp on each side and by 30 dp at the
			// top and bottom.
			float textClearanceX = dpToPx(10);
			float textClearanceY = dpToPx(30);
			float textBoxLeft = left + textClearanceX;
			float textBoxRight = right - textClearanceX;
			float textBoxTop = top + textClearanceY;
			float textBoxBottom = bottom - textClearanceY;
			
			RectF textBox = new RectF(textBoxLeft, textBoxTop, textBoxRight, textBoxBottom);
			
			float textHeight = textPaint.getFontSpacing() + dpToPx(7);
			float combinedTextHeight = 0;
			float maxTextWidth = 0;
			
			float start = 0;
			for(int i = 0; i < labels.length; i++){
				String label = labels[i];
				if(label == null) continue;
				float fraction = fractions[i];
				// Arcs are laid end to end from 0 degrees, the 3 o'clock position, and sweep
				// clockwise. Example: fractions 0.5 and 0.25 give arcs 0–180 and 180–270.
				float sweep = (fraction==0) ? 0 : 360f*fraction;
				
				ringPaint.setColor(sliceColors[i]);
				canvas.drawArc(new RectF(left, top, right, bottom), start, sweep, false, ringPaint);
				
				start += sweep;
				
				// The cast truncates rather than rounds, so a fraction of 0.666 shows as 66.
				String percentString = Integer.toString((int)(fraction*100));
				String percentLabelString;
				if(!showVotes){
					percentLabelString = label + " " + percentString + "%";
				}
				else{
					percentLabelString = label + ": " + votes[i];
				}
				
				maxTextWidth = Math.max(textPaint.measureText(percentLabelString), maxTextWidth);
				combinedTextHeight += textHeight;
			}
			if(showVotes){
				String votesString = "Votes: " + totalVotes;
				maxTextWidth = Math.max(textPaint.measureText(votesString), maxTextWidth);
				combinedTextHeight += textHeight - dpToPx(5);
			}
			
			// Subtracting one textHeight leaves the span from the first baseline to the last.
			// Example: three labels at height 30 give 90 - 30 = 60.
			combinedTextHeight -= textHeight;
			
			float centeredTextBoxLeft = textBox.left + textBox.width()/2 - maxTextWidth/2;
			// Centres the measured block inside textBox both horizontally and vertically.
			float centeredTextBoxTop = textBox.top + textBox.height()/2 - combinedTextHeight/2;
			
			RectF centeredTextBox = new RectF(centeredTextBoxLeft, centeredTextBoxTop, centeredTextBoxLeft+maxTextWidth, centeredTextBoxTop+combinedTextHeight);
			
			float textStart = centeredTextBox.top + dpToPx(4);
			for(int i = 0; i < labels.length; i++){
				String label = labels[i];
				float fraction = fractions[i];
				if(label == null) continue;
				
				String percentString = Integer.toString((int)(fraction*100));
				String percentLabelString;
				if(!showVotes){
					percentLabelString = label + " " + percentString + "%";
				}
				else{
					percentLabelString = label + ": " + votes[i];
				}
				float labelWidth = textPaint.measureText(percentLabelString);
				
				textPaint.setColor(sliceColors[i]);
				canvas.drawText(percentLabelString, centeredTextBox.left + centeredTextBox.width()/2 - labelWidth/2, textStart, textPaint);
				
				textStart += textHeight;
			}
			if(showVotes){
				String votesString = "Votes: " + totalVotes;
				Rect textBounds = new Rect();
				textPaint.getTextBounds(votesString, 0, votesString.length(), textBounds);
				textPaint.setColor(Color.rgb(150, 150, 150));
				// Centred using the text bounds width instead of measureText, and drawn in gray
				// below the last label.
				canvas.drawText(votesString, centeredTextBox.width()/2 + centeredTextBox.left - textBounds.width()/2, textStart, textPaint);
				textStart += textHeight;
			}
		}
		else{
			Paint paint = new Paint();
			paint.setStyle(Style.FILL);
			paint.setColor(Color.rgb(0, 0, 0));
			canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
		}
	}
}
