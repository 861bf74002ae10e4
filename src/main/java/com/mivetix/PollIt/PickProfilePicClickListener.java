/*
 * Click handler for choosing a profile picture. The first time, it shows a content warning dialog
 * whose confirm callback records agreement and opens the picker. Once didShowUploadWarning is
 * true, it opens the system image chooser directly. Both paths use request code 3, so the
 * fragment's result handler sees the same code either way.
 */
package com.mivetix.PollIt;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

class PickProfilePicClickListener implements View.OnClickListener {
    final ProfileFragment fragment;

    PickProfilePicClickListener(ProfileFragment _fragment) {
        fragment = _fragment;
    }

    @Override
    public void onClick(View v) {
        final SharedPreferences prefs = fragment.getActivity().getSharedPreferences("PollCatPreferences", Context.MODE_PRIVATE);
        // Defaults to false when the key is missing, so the warning shows until it is accepted.
        final boolean didShowWarning = prefs.getBoolean("didShowUploadWarning", false);
        if (!didShowWarning) {
            LoadingDialog dialog = new LoadingDialog(fragment.getActivity());
            dialog.setMessage("Uploading explicit content is prohibited doing so will result in your device being banned from using PollCat and associated services.");
            dialog.setOkText("I Agree");
            dialog.setDismissText("Cancel");
            dialog.addCallback(new PickProfilePicWarningListener(this, prefs));
            dialog.show();
        } else {
            final Intent intent = new Intent();
            intent.setType("image/*");
            intent.setAction(Intent.ACTION_GET_CONTENT);
            fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
        }
    }
}
