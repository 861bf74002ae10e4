/*
 * Custom View that draws one bitmap scaled to cover its bounds, centred horizontally and aligned
 * to the top. With adjustBounds on, measuring keeps the offered width and derives the height from
 * the bitmap's aspect ratio. The view owns its bitmap: setBitmap recycles the previous one, and
 * recycle frees the current one. Construction also creates a directory under external storage and
 * registers a WebImageViewListener.
 */
package mivetix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.util.ArrayList;

public class WebImageView extends View {

	File cacheDir;
	/**
	 * Untyped list of ImageListener objects; every constructor adds one WebImageViewListener
	 * through init.
	 */
	ArrayList listeners = new ArrayList();
	boolean adjustBounds;
	boolean ready = false;
	private boolean recycled;
	Bitmap bitmap;
	
	public WebImageView(Context context) {
		super(context);
		adjustBounds = false;
		recycled = false;
		init();
	}
	public WebImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		adjustBounds = false;
		recycled = false;
		init();
	}
	public WebImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		adjustBounds = false;
		recycled = false;
		init();
	}
	
	private void init() {
		setDrawingCacheEnabled(false);
		this.setWillNotCacheDrawing(true);
		// The path is the external storage root plus android/data, the package name and files;
		// mkdirs creates any missing parts.
		cacheDir = new File(Environment.getExternalStorageDirectory().toString()+"/android/data/"+this.getContext().getPackageName()+"/files/");
        cacheDir.mkdirs();
        addListener(new WebImageViewListener(this));
	}
	public void recycle() {
		recycled = true;
		// After this, nothing is drawn until setBitmap supplies a new bitmap.
		if(bitmap != null) {
			bitmap.recycle();
			bitmap = null;
		}
		this.invalidate();
	}
	
	public void addListener(ImageListener l) {
		listeners.add(l);
	}
	
	public void setAdjustBounds(boolean adjustBounds) {
		this.adjustBounds = adjustBounds;
	}
	

	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		System.out.println("MEASURE");
		if(adjustBounds){
			int widthMode = MeasureSpec.getMode(widthMeasureSpec);
			int widthSize = MeasureSpec.getSize(widthMeasureSpec);
			
			int heightMode = MeasureSpec.getMode(heightMeasureSpec);
			int heightSize = MeasureSpec.getSize(heightMeasureSpec);
			// With no bitmap yet, the offered height is used unchanged.
			int height = heightSize;
			if(bitmap!=null){
				// keep the bitmap's aspect ratio at the measured width
				float scale = (float) widthSize / (float)bitmap.getWidth();
				// Example: a width of 600 and a 300 by 200 bitmap give scale 2 and height 400.
				height = (int)((float)bitmap.getHeight()*scale);
			}
			
			setMeasuredDimension(widthSize,height);
		}
		else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
		System.out.println("DONE MEASURE");
	}
	
	public void setBitmap(Bitmap b) {
		
		// The old bitmap is recycled here, so callers must not keep using it elsewhere.
		if(bitmap!=null) {
			bitmap.recycle();
		}
		bitmap = b;
		recycled = false;
		this.invalidate();
	}
	
	@Override 
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(bitmap != null) {
			System.out.println("INVALIDA");
			
			// scale to cover the view, centered horizontally and aligned to the top
			float scale = Math.max((float)this.getWidth()/(float)bitmap.getWidth(),(float)this.getHeight()/(float)bitmap.getHeight());
			// Example: a 400 by 300 view and a 200 by 100 bitmap take scale max(2, 3) = 3. The
			// image is then 600 by 300, drawn from x -100, which crops 100 px on each side.
			float w = (float)bitmap.getWidth()*scale;
			float h = (float)bitmap.getHeight()*scale;
			float x = this.getWidth()/2-w/2;
			float y = 0;
			canvas.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),new RectF(x,y,w+x,h),null);
		}
	}
}
