package com.mivetix.PollIt;

class MemoryUpdateTask implements Runnable {

	final MemoryMonitorThread monitor;
	
	MemoryUpdateTask(MemoryMonitorThread thread) {
		monitor = thread;
	}
	
	public void run() {
		final Runtime rt = Runtime.getRuntime();
		final long max = rt.totalMemory();
		final long used = max - rt.freeMemory();
		// percentage shown is the free share of the allocated heap
		monitor.activity.memoryText.setText("MEMORY: " + used + " / " + max + "   " + (int)((1.0f - (float)used / max) * 100.0f) + "%   BYTES.");
	}
	
}
