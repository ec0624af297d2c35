/*
 * Gesture listener that declines a fling only when its vertical drift exceeds 25 pixels, and
 * returns true for every other fling without changing any view.
 */
package com.cyvivia.listeners;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class SwipeUpDetector extends GestureDetector.SimpleOnGestureListener {

	/**
	 * Distances are in pixels and velocity is in pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 10;
	private static final int SWIPE_MAX_OFF_PATH = 25;
	private static final int SWIPE_THRESHOLD_VELOCITY = 25;
	
	// Consumes flings that stay within the vertical off-path limit
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
			return false;
		}
		try {
			if (e2.getY() - e1.getY() > SWIPE_MIN_DISTANCE && Math.abs(velocityY) > SWIPE_THRESHOLD_VELOCITY) {
			}
		} catch (Exception e) {
			// nothing
		}
		return true;
	}
}
