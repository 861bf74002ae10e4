/*
 * Handles the forgot-password dialog's buttons. Cancel hides the dialog, and confirm passes a
 * non-empty username on to the activity's reset dialog.
 */
package com.mivetix.PollIt;

class ForgotPasswordDialogListener implements DialogCallback {

    final ForgotPasswordClickListener clickListener;

    final LoadingDialog dialog;

    ForgotPasswordDialogListener(ForgotPasswordClickListener clickList, LoadingDialog dialog) {
        this.clickListener = clickList;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        dialog.hide();
    }

    @Override
    public void onConfirm() {
        String username = dialog.getInput();
        // Empty input leaves the dialog open, so the user can type a name and confirm again.
        if (!username.equals("")) {
            dialog.hide();
            clickListener.activity.showResetDialog(username);
        }
    }
}
