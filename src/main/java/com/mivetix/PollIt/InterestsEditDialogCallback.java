/*
 * Handles the interests dialog: on confirm with non-empty input it copies the input into the
 * interests view, shows a loading dialog and starts an InterestsSaver thread that sends both the
 * about and interests texts; cancel does nothing.
 */
package com.mivetix.PollIt;

class InterestsEditDialogCallback implements DialogCallback {
    final InterestsEditClick outer;
    final LoadingDialog dialog;

    InterestsEditDialogCallback(InterestsEditClick interestsEditClick, LoadingDialog loadingDialog) {
        outer = interestsEditClick;
        dialog = loadingDialog;
    }

    public void onCancel() { }

    public void onConfirm() {
        // Empty input leaves the view and server unchanged.
        if (dialog.getInput().equals("")) {
            return;
        }
        outer.fragment.interestsText.setText(dialog.getInput());

        // get update text from views
        String about = outer.fragment.aboutText.getText().toString();
        String interests = outer.fragment.interestsText.getText().toString();

        // inform the user of background task
        LoadingDialog dialog = new LoadingDialog(outer.fragment.getActivity());
        // This local dialog shadows the field; it is the one InterestsSaver hides when done.
        dialog.setLoading(true);
        dialog.setMessage("Updating your profile information.");
        dialog.show();

        // start background task to update text on server
        new Thread(new InterestsSaver(this, about, interests, dialog)).start();
    }
}
