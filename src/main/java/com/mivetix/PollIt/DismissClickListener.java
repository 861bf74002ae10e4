/*
 * Negative-button handler whose onClick is empty, so pressing the button only closes the
 * AlertDialog, which the dialog does by itself.
 */
package com.mivetix.PollIt;

import android.content.DialogInterface;

class DismissClickListener implements DialogInterface.OnClickListener {

	final PostingStandardsListener listener;
	
	DismissClickListener(PostingStandardsListener l) {
		listener = l;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		
	}
	
}
