/*
 * Click handler that shows or hides the memory readout on the pager activity by flipping a flag it
 * shares with that activity. Showing also starts a MemoryMonitorThread the first time. The thread,
 * its running flag and the text view all live on the activity, so other code there sees the same
 * state.
 */
package com.mivetix.PollIt;

import android.view.View;

import mivetix.SimpleColorButton;
import mivetix.SimpleColorButtonListener;

// Onclick listener that toggles the memory usage display
class MemoryDisplayToggleListener implements SimpleColorButtonListener {
    final ScreenSlidePagerActivity activity;

    MemoryDisplayToggleListener(ScreenSlidePagerActivity screenSlidePagerActivity) {
        activity = screenSlidePagerActivity;
    }

    @Override
    public void onColorButtonClick(SimpleColorButton button) {
        // The flag flips on every click.
        activity.memoryMonitorVisible = !activity.memoryMonitorVisible;

        // the monitor thread is only started the first time the display is shown
        if (activity.memoryMonitorVisible) {
            activity.memoryText.setVisibility(View.VISIBLE);
            // The thread is kept in memoryMonitor and created only while that is null.
            // Hiding the text does not stop it.
            if (activity.memoryMonitor == null) {
                activity.memoryMonitor = new MemoryMonitorThread(activity);
                // The running flag is set before start, so it is already true when the new thread
                // begins.
                activity.memoryMonitorRunning = true;
                activity.memoryMonitor.start();
            }
        } else {
            activity.memoryText.setVisibility(View.GONE);
        }
    }
}
