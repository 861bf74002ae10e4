/*
 * UI-thread step for a poll published without an image that hides the progress dialog and passes
 * the result and reply to onPublishResult.
 */
package com.mivetix.PollIt;

class ShowPublishSuccess implements Runnable{

    final PublishPollTask task;
    final boolean succeeded;
    final String response;

    ShowPublishSuccess(PublishPollTask task,boolean succeeded, String response){
        this.task=task;
        this.succeeded=succeeded;
        this.response=response;
    }

    @Override
    public void run() {
        task.progressDialog.hide();
        task.fragment.onPublishResult(succeeded, response);
    }
}
