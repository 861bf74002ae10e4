/*
 * Dialog click handler whose onClick ignores both the dialog and the button index, so clicking it
 * runs no code of its own.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final PollMenuItemListener owner;

    DialogCancelListener(PollMenuItemListener _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // No-op
    }
}
