/*
 * Handles the two buttons of the about-text input dialog, and cancelling changes nothing. On
 * confirm, the text view is set first. Then a separate loading dialog is shown, and
 * ProfileTextSaver is started on a new thread with the about text, the unchanged interests text
 * and that loading dialog.
 */
package com.mivetix.PollIt;

// Callback to update the user's profile text. First updates the current display
// and after update text is confirmed, updates our text on the server.
class AboutEditDialogCallback implements DialogCallback {
    final AboutEditClick outer;
    final LoadingDialog dialog;

    AboutEditDialogCallback(AboutEditClick aboutEditClick, LoadingDialog loadingDialog) {
        outer = aboutEditClick;
        dialog = loadingDialog;
    }

    public void onCancel() { }

    public void onConfirm() {
        // Empty input is ignored, so the about text cannot be cleared through this dialog.
        if (dialog.getInput().equals("")) {
            return;
        }
        outer.fragment.aboutText.setText(dialog.getInput());

        // get update text from views
        String about = outer.fragment.aboutText.getText().toString();
        // Interests is read unchanged from its view because the server call always sets both
        // fields together.
        String interests = outer.fragment.interestsText.getText().toString();

        // inform the user of background task
        LoadingDialog dialog = new LoadingDialog(outer.fragment.getActivity());
        // The local dialog declared above shadows the field. From here on, dialog means the new
        // loading dialog, not the input dialog.
        dialog.setLoading(true);
        dialog.setMessage("Updating your profile information.");
        dialog.show();

        // start background task to update text on server
        new Thread(new ProfileTextSaver(this, about, interests, dialog)).start();
    }
}
