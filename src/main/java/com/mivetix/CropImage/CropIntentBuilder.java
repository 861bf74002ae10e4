/*
 * Assembles an explicit Intent for the CropImage activity, with the constructor storing aspect
 * ratio, source path and save path as extras. setCropOval and setMaxSize add optional extras, and
 * getIntent returns the same Intent object, so setter calls made after it still change what it
 * holds.
 */
package com.mivetix.CropImage;

import android.app.Activity;
import android.content.Intent;

public class CropIntentBuilder
{
	Intent intent;

	public CropIntentBuilder(Activity activity, float aspectX, float aspectY, String currentImagePath, String saveImagePath)
	{
		intent = new Intent(activity, CropImage.class);
		intent.putExtra("aspectX", aspectX);
		intent.putExtra("aspectY", aspectY);

		intent.putExtra("sourceImage", currentImagePath);
		intent.putExtra("saveImagePath", saveImagePath);
	}

	public void setCropOval(boolean value)
	{
		intent.putExtra("cropOval", value);
	}

	public void setMaxSize(int maxWidth, int maxHeight)
	{
		intent.putExtra("maxWidth", maxWidth);
		intent.putExtra("maxHeight", maxHeight);
	}

	public Intent getIntent()
	{
		return intent;
	}
}
