/*
 * Dialog callback for the upload warning. Confirming stores didShowUploadWarning so the warning is
 * skipped next time, then opens the same image chooser with request code 3. Cancelling does
 * nothing.
 */
package com.mivetix.PollIt;

import android.content.Intent;
import android.content.SharedPreferences;

class PickProfilePicWarningListener implements DialogCallback {
    final PickProfilePicClickListener clickListener;
    final SharedPreferences prefs;

    PickProfilePicWarningListener(PickProfilePicClickListener _clickListener, SharedPreferences _prefs) {
        clickListener = _clickListener;
        prefs = _prefs;
    }

    @Override
    public void onCancel() {
        // Cancel
    }

    @Override
    public void onConfirm() {
        // Accept
        final SharedPreferences.Editor edit = prefs.edit();
        edit.putBoolean("didShowUploadWarning", true);
        // The flag is committed before the chooser opens, so the agreement is kept even if no
        // picture is picked.
        edit.commit();
        final Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        clickListener.fragment.startActivityForResult(Intent.createChooser(intent, "Select Picture"), 3);
    }
}
