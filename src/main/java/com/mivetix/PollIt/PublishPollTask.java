/*
 * Background job that sends a new poll to the server and reports the outcome on the UI thread. It
 * builds a form-encoded publishPoll request from the fragment's user id, category and comment
 * settings, treats a reply starting with "true" as success with the poll id after it, and uploads
 * the saved image if there is one. Each path ends in ShowPublishError, ShowPublishSuccess or,
 * through PublishPollCallback, ShowPublishResult, which all hide the dialog and call
 * onPublishResult.
 */
package com.mivetix.PollIt;

class PublishPollTask implements Runnable{
    final CreatePollFragment fragment;
    final String[] options;
    final String question;
    final LoadingDialog progressDialog;

    PublishPollTask(CreatePollFragment fragment, String[] options, String question, LoadingDialog progressDialog){
        this.fragment=fragment;
        this.options=options;
        this.question=question;
        this.progressDialog=progressDialog;
    }

    @Override
    public void run() {
        String optionString = "";

        final boolean success;

        int ind=0;

        // Joins with commas and no trailing one, e.g. {"Yes","No"} becomes "Yes,No".
        for(String s: options){
            boolean hasMore=(ind<options.length-1);
            optionString=optionString+s+(hasMore?",":"");
            ind++;
        }

        String cleanQuestion = ApiClient.urlEncode(question);
        String cleanOptions = ApiClient.urlEncode(optionString);

        // Category is sent only when one was chosen; lat and lon are always 0.
        String request="query=publishPoll" +
                "&userID=" + fragment.userId +
                "&question=" + cleanQuestion +
                "&options=" + cleanOptions+
                (fragment.categorySelected?"&category="+ApiClient.urlEncode(fragment.selectedCategory):"")+
                "&lat=" + "0" +
                "&lon=" + "0" +
                "&commentToAnswerType=" + Boolean.toString(fragment.isCommentToAnswer)+
                "&allowComments="+Boolean.toString(fragment.allowComments);

        // Attempt post
        final String response = ApiClient.post("http://pollcat.example/PollIt/php/user.php",request);

        success=response.startsWith("true");

        if(success){
            // e.g. a reply "true123" gives poll id "123".
            String pollID = response.substring("true".length(),response.length());

            // An empty savedImagePath means no photo; otherwise the result is reported only after
            // the upload ends.
            if(!fragment.savedImagePath.equals("")){
                com.mivetix.net.ImageUploader uploadTask = new com.mivetix.net.ImageUploader(fragment.getActivity(),"http://pollcat.example/PollIt/php/utils/ImageUploader.php?query=uploadPollPhoto&pollID="+pollID,fragment.savedImagePath);
                uploadTask.setUploadListener(new PublishPollCallback(this,success,response));
                uploadTask.upload();
            }else{
                // The outcome is dropped if the fragment is detached.
                if(fragment.isAdded()){
                    fragment.getActivity().runOnUiThread(new ShowPublishSuccess(this, success, response));
                }
            }
        }
        else{
            if(fragment.isAdded()){
                fragment.getActivity().runOnUiThread(new ShowPublishError(this, success, response));
            }
        }
    }
}
