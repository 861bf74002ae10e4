/*
 * Writes the used and total heap bytes of the current runtime into the activity's memory label.
 */
package com.mivetix.PollIt;

class MemoryUpdateTask implements Runnable {

	final MemoryMonitorThread monitor;
	
	MemoryUpdateTask(MemoryMonitorThread thread) {
		monitor = thread;
	}
	
	public void run() {
		final Runtime rt = Runtime.getRuntime();
		final long total = rt.totalMemory();
		// For example, a total of 1000 with 250 free gives 750 used, and the int cast makes that
		// 25%.
		final long used = total - rt.freeMemory();
		// percentage shown is the free share of the allocated heap
		monitor.activity.memoryText.setText("MEMORY: " + used + " / " + total + "   " + (int)((1.0f - (float)used / total) * 100.0f) + "%   BYTES.");
	}
	
}
