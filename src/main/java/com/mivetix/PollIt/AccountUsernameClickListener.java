package com.mivetix.PollIt;

import android.view.View;

/**
 * Prompts for a new username in a LoadingDialog with an input field and Cancel/Change buttons. The
 * outcome is handled by UsernameChangeCallback, which gets this listener and the dialog.
 */
class AccountUsernameClickListener implements View.OnClickListener {

	final AccountActivity activity;
	
	AccountUsernameClickListener(AccountActivity activity) {
		this.activity = activity;		
	}
	
	 @Override
     public void onClick(View v) {
		 final LoadingDialog changeUsernameDialog = new LoadingDialog(activity);
		 
		 changeUsernameDialog.setMessage("Type in a new username. This is the username you will use to login to your account.");
		 changeUsernameDialog.setDismissText("Cancel");
		 changeUsernameDialog.setOkText("Change");
		 changeUsernameDialog.setLoading(false);
		 changeUsernameDialog.setInputMode(1);
		 changeUsernameDialog.setInputVisible(true);
		 changeUsernameDialog.addCallback(new UsernameChangeCallback(this, changeUsernameDialog));
		 changeUsernameDialog.show();
	 }
}
