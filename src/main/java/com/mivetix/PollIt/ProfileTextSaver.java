package com.mivetix.PollIt;

// Background task to update the user's profile information.
class ProfileTextSaver implements Runnable {
    final AboutEditDialogCallback outer;
    final String about;
    final String interests;
    final LoadingDialog dialog;

    ProfileTextSaver(AboutEditDialogCallback aboutEditDialogCallback, String about, String interests, LoadingDialog loadingDialog) {
        super();
        outer = aboutEditDialogCallback;
        this.about = about;
        this.interests = interests;
        dialog = loadingDialog;
    }

    /**
     * Runs on a background thread for the server request. The response is not read, so the dialog
     * is dismissed whether or not the save worked, unless the fragment has left its screen.
     */
    public void run() {
        // notify server of text change
        QueryBuilder builder = new QueryBuilder("setProfileText");
        builder.appendLongParam("userID", outer.outer.fragment.userId);
        // Both values are URL-encoded because they go straight into the query string.
        builder.appendParam("about", ApiClient.urlEncode(about));
        builder.appendParam("interests", ApiClient.urlEncode(interests));
        ApiClient.requestUser(builder.build());

        // notify UI thread that operation is complete
        if (outer.outer.fragment.isAdded()) {
            outer.outer.fragment.getActivity().runOnUiThread(new ProfileSaveDoneRunnable(this));
        }
    }
}
