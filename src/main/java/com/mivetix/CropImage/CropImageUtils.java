/*
 * Fixed RGB color constants built with Color.rgb, plus a helper that picks a bitmap decode sample
 * factor from measured image bounds.
 */
package com.mivetix.CropImage;

import android.graphics.BitmapFactory;
import android.graphics.Color;

public class CropImageUtils
{
	public static final int colorSkyBlue = Color.rgb(27, 180, 255);
	public static final int colorOrange = Color.rgb(244, 132, 45);
	public static final int colorGray = Color.rgb(98, 98, 98);
	public static final int colorGreen = Color.rgb(150, 170, 57);
	public static final int colorOlive = Color.rgb(129, 146, 49);
	public static final int colorBlue = Color.rgb(63, 155, 224);

	/**
	 * Expects outWidth and outHeight to be set already, and returns 1 unless a side exceeds the
	 * request. Otherwise it returns the smaller of the two rounded ratios, so for 4000x3000
	 * against 1000x1000 the ratios 4 and 3 give 3.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight)
	{
		final int width = options.outWidth;
		final int height = options.outHeight;
		int inSampleSize = 1;

		if(height > reqHeight || width > reqWidth)
		{
			final int heightRatio = Math.round((float) height / (float) reqHeight);
			final int widthRatio = Math.round((float) width / (float) reqWidth);
			inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
		}

		return inSampleSize;
	}
}
