/*
 * Button callback that saves the crop to the activity's save path and puts that path on the
 * activity's launching Intent. It then returns that Intent with RESULT_OK and finishes, in that
 * order.
 */
package com.mivetix.CropImage;

import android.app.Activity;
import android.content.Intent;

class SaveClickHandler implements SimpleColorButtonCallback
{
	final CropImage cropActivity;

	SaveClickHandler(CropImage activity)
	{
		cropActivity = activity;
	}

	@Override
	public void onButtonAction(SimpleColorButton button)
	{
		// save the cropped image to the save path
		cropActivity.cropView.save(cropActivity.savePath);

		Intent intent = cropActivity.getIntent();
        intent.putExtra("saveImagePath", cropActivity.savePath);

        cropActivity.setResult(Activity.RESULT_OK, intent);
        cropActivity.finish();
	}
}
