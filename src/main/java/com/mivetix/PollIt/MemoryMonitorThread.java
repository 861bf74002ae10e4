/*
 * While memoryMonitorRunning stays true, posts a MemoryUpdateTask to the UI thread about once a
 * second. When the loop ends, it clears activity.memoryMonitor.
 */
package com.mivetix.PollIt;

class MemoryMonitorThread extends Thread {

	final ScreenSlidePagerActivity activity;
	
	MemoryMonitorThread(ScreenSlidePagerActivity act) {
		activity = act;
	}
	
	public void run() {
		while (activity.memoryMonitorRunning) {
			try {
				Thread.sleep(1000);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			activity.runOnUiThread(new MemoryUpdateTask(this));
		}
		activity.memoryMonitor = null;
	}
	
}
