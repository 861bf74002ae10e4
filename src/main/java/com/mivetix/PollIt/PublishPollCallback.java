/*
 * Upload listener used when a poll has a photo; once the upload ends it joins the publish result
 * with the upload result and posts ShowPublishResult to the UI thread.
 */
package com.mivetix.PollIt;

import com.mivetix.net.UploadListener;

class PublishPollCallback implements UploadListener{

    final PublishPollTask task;
    final boolean success;
    final String response;

    PublishPollCallback(PublishPollTask task, boolean success, String response){
        this.task=task;
        this.success=success;
        this.response=response;
    }

    @Override
    public void onUploadComplete(boolean imageUploaded) {
        // Both must be true, so a published poll whose image fails is reported as failed.
        boolean reallySuccess=success&imageUploaded;
        // Nothing is shown if the fragment is detached.
        if(task.fragment.isAdded()) {
            task.fragment.getActivity().runOnUiThread(new ShowPublishResult(this, reallySuccess));
        }
    }
}
