/*
 * Called once for each move event of a SwipeDownView drag, never on press or release.
 */
package com.mivetix.views;

/**
 * Receives the drag point (in SwipeDownView coordinates) while its handle is dragged.
 */
public interface PointListener
{
	void onPointChanged(float x, float y);
}
