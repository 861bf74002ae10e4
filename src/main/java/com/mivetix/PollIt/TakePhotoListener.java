/*
 * Opens the camera app with an output file in the fragment's upload folder. The result comes back
 * to CreatePollFragment under the requestTakePhoto code.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class TakePhotoListener implements SimpleColorButtonListener{
    final CreatePollFragment fragment;

    TakePhotoListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // The camera writes tempUpload.jpg, the file the requestTakePhoto branch of onActivityResult crops.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(fragment.uploadDir + "/tempUpload.jpg")));
        // Started from the fragment rather than the activity, so the result arrives in
        // CreatePollFragment's onActivityResult.
        fragment.startActivityForResult(intent, fragment.requestTakePhoto);
    }
}
