/*
 * Shows the sign-up agreement dialog when the sign-up button is clicked. The button is disabled
 * first and is re-enabled only by SignUpAgreeListener.onCancel.
 */
package com.mivetix.PollIt;

import mivetix.SimpleColorButton;

class SignUpClickListener implements mivetix.SimpleColorButtonListener {

    final LoginActivity activity;

    SignUpClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    //shows sign-up agreement dialog
    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        activity.signUpButton.setButtonEnabled(false);

        LoadingDialog dialog = new LoadingDialog(activity);
        dialog.setMessage("Keep PollCat a clean and friendly community. Remember explicit content is prohibited and will result in your device being blocked from PollCat. By signing up for PollCat you agree that your profile contains no explicit content.");
        dialog.setOkText("Agree");
        dialog.setDismissText("Cancel");
        // The callback keeps this listener, so both answers can reach the activity.
        dialog.addCallback(new SignUpAgreeListener(this));
        dialog.show();
    }
}
