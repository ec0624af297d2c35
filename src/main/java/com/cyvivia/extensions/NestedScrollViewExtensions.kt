/*
 * Animates a target view's translationZ up to the app bar elevation once the content scrolls away
 * from the top, and back to zero at the top, calling the matching callback each time. The
 * anonymous listener holds an animationRunning flag that the animation's start and end actions
 * toggle, and scroll events are dropped while it is set.
 */
package com.cyvivia.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import com.cyvivia.R

fun NestedScrollView.addElevationOnScroll(targetView: View,
        onElevationAdded: () -> Unit = {}, onElevationRemoved: () -> Unit = {}) {
    // Setting this replaces any scroll-change listener already on the view.
    setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
        var animationRunning = false

        override fun onScrollChange(v: NestedScrollView?, scrollX: Int,
                scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
            if (animationRunning) {
                return
            }

            // The scroll offset plus scrollY; at the very top both are 0, so the sum is 0 and the
            // else-if branch lowers the elevation.
            val verticalScrollOffset = computeVerticalScrollOffset() + scrollY
            val elevation = dimen(R.dimen.app_bar_elevation)

            // Comparing the current translationZ with the elevation stops the raise animation and
            // onElevationAdded from repeating on every scroll event once the elevation is reached.
            if (verticalScrollOffset > 0 && ViewCompat.getTranslationZ(targetView) != elevation) {
                targetView.animate()
                        .translationZ(elevation)
                        .setDuration(140)
                        .withStartAction { animationRunning = true }
                        .withEndAction { animationRunning = false }

                onElevationAdded()
            } else if (verticalScrollOffset <= 0) {
                targetView.animate()
                        .translationZ(0f)
                        .setDuration(140)
                        .withStartAction { animationRunning = true }
                        .withEndAction { animationRunning = false }

                onElevationRemoved()
            }
        }
    })
}
