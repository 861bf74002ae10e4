/*
 * When tapped, opens an input dialog prefilled with the profile's about text. Confirming is
 * handled by AboutEditDialogCallback, which gets this listener and the dialog. Through them it
 * reaches the fragment's views and reads the typed input.
 */
package com.mivetix.PollIt;

import android.view.View;

class AboutEditClick implements View.OnClickListener {

    final ProfileFragment fragment;

    AboutEditClick(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        LoadingDialog dialog = new LoadingDialog(fragment.getActivity());
        dialog.setMessage("Write something about yourself.");
        // This edits the about text. The dialog opens with the current text, so the user edits it
        // instead of retyping it.
        dialog.setInputText(fragment.aboutText.getText().toString());
        dialog.setInputVisible(true);
        dialog.addCallback(new AboutEditDialogCallback(this, dialog));
        dialog.show();
    }
}
