/*
 * Run on the UI thread after ProfileTextSaver's request returns; hides its loading dialog.
 */
package com.mivetix.PollIt;

class ProfileSaveDoneRunnable implements Runnable {
    final ProfileTextSaver task;

    ProfileSaveDoneRunnable(ProfileTextSaver profileTextSaver) {
        task = profileTextSaver;
    }

    public void run() {
        task.dialog.hide();
    }
}
