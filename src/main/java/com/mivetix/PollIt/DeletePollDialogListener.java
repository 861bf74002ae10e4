package com.mivetix.PollIt;

import android.content.DialogInterface;

class DeletePollDialogListener implements DialogInterface.OnClickListener {
    final PollMenuItemListener owner;

    DeletePollDialogListener(PollMenuItemListener _owner) {
        owner = _owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The item goes before the request is sent, so the list changes even if the server call
        // fails.
        owner.owner.fragment.cardAdapter.remove(owner.owner.fragment.cardAdapter.getItem(owner.pos));
        owner.owner.fragment.cardAdapter.notifyDataSetChanged();
        new Thread(new DeletePollRunnable(this)).start();
    }
}
