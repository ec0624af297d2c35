/*
 * Turns a fast downward fling over this frame into a dismissal signal for registered listeners.
 * Touch events reach the GestureDetector both when they are intercepted from children and when the
 * frame handles them itself, so a fling that starts over a child still counts. The frame does not
 * move or hide itself; the listeners decide what dismissal does.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * A frame holding a sheet that a downward fling dismisses; registered callbacks hear of it.
 */
class BottomSheet @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                            defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    interface Callbacks {
        fun onSheetDismissed()
    }

    private val callbacks = mutableListOf<Callbacks>()

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // Velocities are in pixels per second, and positive Y points down. Example: x 800, y
            // 2000 dismisses; x 2500, y 2000 does not, because that fling is more sideways than
            // downward.
            if (velocityY > FLING_VELOCITY && velocityY > Math.abs(velocityX)) {
                // Iterates a copy so that a listener can unregister itself during the call.
                callbacks.toList().forEach { it.onSheetDismissed() }
                return true
            }
            return false
        }
    })

    fun registerCallback(callback: Callbacks) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: Callbacks) {
        callbacks.remove(callback)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean = gestures.onTouchEvent(ev) || super.onInterceptTouchEvent(ev)

    override fun onTouchEvent(event: MotionEvent): Boolean = gestures.onTouchEvent(event) || super.onTouchEvent(event)

    companion object {
        private const val FLING_VELOCITY = 1500f
    }
}
