/*
 * Handles the cancel button of the poll delete dialog. It takes no action, so the poll stays in
 * the list and on the server.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class PollDeleteCancel implements DialogInterface.OnClickListener {
 PollMenuItemClickListener owner;
 PollDeleteCancel(PollMenuItemClickListener pollMenuItemClickListener) { owner = pollMenuItemClickListener; }

public void onClick(DialogInterface dialog, int which) {
}
}
