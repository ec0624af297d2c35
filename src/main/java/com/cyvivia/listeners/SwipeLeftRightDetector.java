/*
 * Turns horizontal flings into page changes on a ViewFlipper. A leftward fling shows the next
 * child with the slide-left animations, and a rightward fling shows the previous child with the
 * slide-right animations. All four animations are loaded once in the constructor.
 */
package com.cyvivia.listeners;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.ViewFlipper;

import com.cyvivia.R;

public class SwipeLeftRightDetector extends GestureDetector.SimpleOnGestureListener {
	
	/**
	 * Horizontal travel must exceed 50 pixels, vertical drift may not exceed 75 pixels, and
	 * horizontal speed must exceed 100 pixels per second.
	 */
	private static final int SWIPE_MIN_DISTANCE = 50;
	private static final int SWIPE_MAX_OFF_PATH = 75;
	private static final int SWIPE_THRESHOLD_VELOCITY = 100;
	private ViewFlipper view;
	private Animation slideLeftIn;
	private Animation slideLeftOut;
	private Animation slideRightIn;
    private Animation slideRightOut;
	
	public SwipeLeftRightDetector(ViewFlipper view, Context context) {
		this.view = view;
        slideLeftIn = AnimationUtils.loadAnimation(context, R.anim.slide_left_in);
		// Tension 2 makes each slide pass its end point and settle back.
		slideLeftIn.setInterpolator(new OvershootInterpolator(2));
		slideLeftOut = AnimationUtils.loadAnimation(context, R.anim.slide_left_out );
		slideLeftOut.setInterpolator(new OvershootInterpolator(2));
		slideRightIn = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		slideRightIn.setInterpolator(new OvershootInterpolator(2));
		slideRightOut = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
		slideRightOut.setInterpolator(new OvershootInterpolator(2));
	}
	
	// If swipes left then moves to next view.  If swipes right then moves to previous view.
	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Too much vertical movement returns false, leaving the fling to other handlers.
		if (Math.abs(e1.getY() - e2.getY()) > SWIPE_MAX_OFF_PATH) {
			return false;
		}
		// right to left swipe
		try {
			// For example, start x 300, end x 200 and velocityX -600 give travel 100 > 50 and
			// speed 600 > 100, so showNext runs. A fling that meets neither branch still returns
			// true.
			if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				view.setInAnimation(slideLeftIn);
		        view.setOutAnimation(slideLeftOut);
		        view.showNext();
			} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
				view.setInAnimation(slideRightIn);
				view.setOutAnimation(slideRightOut);
				view.showPrevious();
			}
		} catch (Exception e) {
			// nothing
		}
		return true;
	}
	
	@Override
	public boolean onDoubleTap(MotionEvent e) {
		return super.onDoubleTap(e);
	}
}
