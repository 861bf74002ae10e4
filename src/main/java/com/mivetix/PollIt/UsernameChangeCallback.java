/*
 * Dialog callback for a username change. Confirming passes the dialog's current input to the
 * activity's onUsernameSelected; cancelling does nothing.
 */
package com.mivetix.PollIt;

class UsernameChangeCallback implements DialogCallback {

    final AccountUsernameClickListener owner;
    final LoadingDialog dialog;

    UsernameChangeCallback(AccountUsernameClickListener owner, LoadingDialog dialog){
        this.owner=owner;
        this.dialog=dialog;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        owner.activity.onUsernameSelected(dialog.getInput());
    }
}
