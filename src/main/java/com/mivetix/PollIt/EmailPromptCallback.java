package com.mivetix.PollIt;

class EmailPromptCallback implements DialogCallback {
    final EmailCheckDoneRunnable outer;
    final LoadingDialog dialog;

    EmailPromptCallback(EmailCheckDoneRunnable emailCheckDoneRunnable, LoadingDialog loadingDialog) {
        outer = emailCheckDoneRunnable;
        dialog = loadingDialog;
    }

    public void onCancel() {
        // inform the user that they can edit their email from the sidebar
        LoadingDialog hintDialog = new LoadingDialog(outer.outer.activity);
        hintDialog.setMessage("If you change your mind you can update your email address from the side bar to the left. Just swipe to the right from the edge of your screen.");
        hintDialog.setOkVisible(false);
        hintDialog.setDismissText("Got It!");
        hintDialog.show();
    }

    public void onConfirm() {
        // save the email provided by the user
        Thread emailSaveThread = new Thread(new EmailSaveRunnable(this));
        emailSaveThread.start();
    }
}
