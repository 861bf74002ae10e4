/*
 * Once the follow dialog is shown, attaches FollowConfirmButtonListener to its Yes button. This
 * must happen in onShow, because getButton returns the button only after the dialog is shown. A
 * listener set on the button itself keeps the dialog from closing on its own.
 */
package com.mivetix.PollIt;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

class DialogShowListener implements DialogInterface.OnShowListener {

    final FollowDialogRunnable dialogTask;

    final AlertDialog dialog;

    DialogShowListener(FollowDialogRunnable dialogTask, AlertDialog dialog) {
        this.dialogTask = dialogTask;
        this.dialog = dialog;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        b.setOnClickListener(new FollowConfirmButtonListener(this));
    }
}
