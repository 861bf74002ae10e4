/*
 * Opens a LoadingDialog with a text input and no spinner. The ForgotPasswordDialogListener it
 * registers is given the dialog, so it can read the typed username and hide the dialog later.
 */
package com.mivetix.PollIt;

import android.view.View;

class ForgotPasswordClickListener implements View.OnClickListener {

    final LoginActivity activity;

    ForgotPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    //displays dialog where user can input username to reset their password
    @Override
    public void onClick(View view) {
        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setInputVisible(true);
        dialog.setMessage("Type in your username to reset your password.");
        dialog.setLoading(false);
        dialog.addCallback(new ForgotPasswordDialogListener(this, dialog));
        dialog.show();
    }
}
