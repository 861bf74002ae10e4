package com.mivetix.PollIt;

// Background task to update the user's profile information.
class InterestsSaver implements Runnable {
    final InterestsEditDialogCallback outer;
    final String about;
    final String interests;
    final LoadingDialog dialog;

    InterestsSaver(InterestsEditDialogCallback interestsEditDialogCallback, String about, String interests, LoadingDialog loadingDialog) {
        outer = interestsEditDialogCallback;
        this.about = about;
        this.interests = interests;
        dialog = loadingDialog;
    }

    /**
     * Runs on a background thread for the server request. The response is ignored, so the dialog
     * is dismissed even if the save failed, unless the fragment has left its screen.
     */
    public void run() {
        // notify server of text change
        QueryBuilder builder = new QueryBuilder("setProfileText");
        builder.appendLongParam("userID", outer.outer.fragment.userId);
        builder.appendParam("about", ApiClient.urlEncode(about));
        builder.appendParam("interests", ApiClient.urlEncode(interests));
        ApiClient.requestUser(builder.build());

        // notify UI thread that operation is complete
        if (outer.outer.fragment.isAdded()) {
            outer.outer.fragment.getActivity().runOnUiThread(new InterestsSaveDoneRunnable(this));
        }
    }
}
