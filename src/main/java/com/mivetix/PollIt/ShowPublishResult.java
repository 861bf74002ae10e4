/*
 * UI-thread step after an image upload that hides the progress dialog and reports the combined
 * outcome with the reply kept in the callback.
 */
package com.mivetix.PollIt;

class ShowPublishResult implements Runnable{

    final PublishPollCallback callback;
    final boolean succeeded;

    ShowPublishResult(PublishPollCallback callback,boolean succeeded){
        this.callback=callback;
        this.succeeded=succeeded;
    }

    @Override
    public void run() {
        callback.task.progressDialog.hide();
        callback.task.fragment.onPublishResult(succeeded, callback.response);
    }
}
