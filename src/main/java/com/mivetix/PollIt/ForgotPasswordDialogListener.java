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
        dialog.dismiss();
    }

    @Override
    public void onConfirm() {
        String username = dialog.getInputText();
        if (!username.equals("")) {
            dialog.dismiss();
            clickListener.activity.showResetDialog(username);
        }
    }
}
