/*
 * Sets up a crop screen from the Intent that started it. The aspect ratio, oval flag and output
 * size limits are copied into the CropImageView, and the source image is decoded at a reduced
 * sample size. The done button is wired to a SaveClickHandler that receives this activity, which
 * holds savePath. The Intent extras are the only configuration the view gets.
 */
package com.mivetix.CropImage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;

import java.io.InputStream;

/**
 * Shows the image named by the "sourceImage" extra under a movable crop rectangle; the done
 * button saves the cropped area to "saveImagePath" (SaveClickHandler).
 */
public class CropImage
	extends Activity
{
	CropImageView cropView;
	String savePath;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(CropLayoutIds.crop_image_layout);

		Intent intent = getIntent();
		savePath = intent.getStringExtra("saveImagePath");

		cropView = (CropImageView) findViewById(CropViewIds.cropImageView);
		// Missing aspect extras default to 1, which gives a 1 by 1 rectangle.
		cropView.aspectRect = new RectF(0f, 0f, intent.getFloatExtra("aspectX", 1f), intent.getFloatExtra("aspectY", 1f));
		cropView.cropOval = intent.getBooleanExtra("cropOval", false);
		// Missing size extras default to Integer.MAX_VALUE. Since save() caps its scale at 1, the
		// image is then never shrunk.
		cropView.maxWidth = intent.getIntExtra("maxWidth", Integer.MAX_VALUE);
		cropView.maxHeight = intent.getIntExtra("maxHeight", Integer.MAX_VALUE);

		// Decodes twice: first only the bounds, to subsample large photos down to about the screen size.
		Uri source = Uri.parse(intent.getStringExtra("sourceImage"));
		DisplayMetrics metrics = getResources().getDisplayMetrics();
		try
		{
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			InputStream stream = getContentResolver().openInputStream(source);
			BitmapFactory.decodeStream(stream, null, options);
			stream.close();

			// The sample size comes from the bounds-only pass and the display size in pixels. The
			// first stream was consumed and closed, so the full decode opens the source again.
			options.inSampleSize = CropImageUtils.calculateInSampleSize(options, metrics.widthPixels, metrics.heightPixels);
			options.inJustDecodeBounds = false;
			stream = getContentResolver().openInputStream(source);
			cropView.sourceBitmap = BitmapFactory.decodeStream(stream, null, options);
			stream.close();
		}
		catch(Exception e)
		{
			// After any failure sourceBitmap stays null, and onDraw then draws nothing.
			e.printStackTrace();
		}

		((SimpleColorButton) findViewById(CropViewIds.doneButton)).addClickListener(new SaveClickHandler(this));
	}
}
