/*
 * Finishes a cover photo upload: closes the loading dialog whatever the outcome and shows a long
 * confirmation toast only when the upload succeeded.
 */
package com.mivetix.PollIt;

import android.widget.Toast;

import com.mivetix.image.UploadListener;

class CoverUploadCallback implements UploadListener {
    final ProfileFragment fragment;
    final LoadingDialog dialog;

    CoverUploadCallback(ProfileFragment _fragment, LoadingDialog _dialog) {
        fragment = _fragment;
        dialog = _dialog;
    }

    @Override
    public void onUploadFinished(boolean ok) {
        // The dialog is hidden before the result check, so a failed upload also releases it;
        // failures show no message.
        dialog.hide();
        if (ok) {
            Toast toast = Toast.makeText(fragment.getActivity(), "Cover Photo Uploaded.",
                    Toast.LENGTH_LONG);
            toast.show();
        }
    }
}
