package com.mivetix.PollIt;

class ProgressCallback implements DialogCallback {

    final AccountUsernameClickListener owner;
    final LoadingDialog poll;

    ProgressCallback(AccountUsernameClickListener owner, LoadingDialog poll){
        this.owner=owner;
        this.poll=poll;
    }

    @Override
    public void onCancel() {

    }

    @Override
    public void onConfirm() {
        owner.activity.onUsernameSelected(poll.getInput());
    }
}
