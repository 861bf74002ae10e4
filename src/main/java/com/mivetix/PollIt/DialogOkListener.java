package com.mivetix.PollIt;

import android.view.View;

class DialogOkListener implements View.OnClickListener {
	
	final LoadingDialog dialog;

	DialogOkListener(LoadingDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		// Runs every callback's onConfirm, then hides unless autoDismiss is off.
		dialog.runOkCallbacks();
	}

}
