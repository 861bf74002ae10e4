/*
 * Click handler that opens an input dialog prefilled with the profile's current interests text;
 * InterestsEditDialogCallback receives this listener and the dialog and handles the confirm.
 */
package com.mivetix.PollIt;

import android.view.View;

class InterestsEditClick implements View.OnClickListener {
    final ProfileFragment fragment;

    InterestsEditClick(ProfileFragment profileFragment) {
        fragment = profileFragment;
    }

    @Override
    public void onClick(View view) {
        LoadingDialog dialog = new LoadingDialog(fragment.getActivity());
        dialog.setInputText(fragment.interestsText.getText().toString());
        dialog.setMessage("What are your interests?");
        dialog.setInputVisible(true);
        dialog.addCallback(new InterestsEditDialogCallback(this, dialog));
        dialog.show();
    }
}
