package com.mivetix.PollIt;

import android.view.View;

class DialogDismissListener implements View.OnClickListener {
	
	final LoadingDialog dialog;

	DialogDismissListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Runs every callback's onCancel, then hides unless autoDismiss is off.
		dialog.runDismissCallbacks();
	}

}
