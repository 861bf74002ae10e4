/*
 * Opens the system chooser for any image type from the create-poll screen.
 */
package com.mivetix.PollIt;

import android.content.Intent;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

class ChoosePhotoListener implements SimpleColorButtonListener{
    final CreatePollFragment fragment;

    ChoosePhotoListener(CreatePollFragment fragment){
        this.fragment=fragment;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // The gallery answers to the requestPickImage branch of onActivityResult, which crops.
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Starting from the fragment rather than its activity delivers the result to the
        // fragment's own onActivityResult. The chooser lets the user pick which app supplies the
        // image.
        fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), fragment.requestPickImage);
    }
}
