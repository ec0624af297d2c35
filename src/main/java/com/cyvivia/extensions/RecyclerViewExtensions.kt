/*
 * Raises a target view's translationZ while the list is scrolled away from its top and lowers it
 * at the top, like the NestedScrollView variant. The listener is added rather than set, and it is
 * returned so the caller can pass it to removeOnScrollListener later. clearDecorations removes
 * every item decoration.
 */
package com.cyvivia.extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvivia.R
import com.cyvivia.core.extensions.atLeastLollipop

fun RecyclerView.addElevationOnScroll(targetView: View,
        onElevationAdded: () -> Unit = {}, onElevationRemoved: () -> Unit = {}): RecyclerView.OnScrollListener {
    val listener = object : RecyclerView.OnScrollListener() {
        var animationRunning = false

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // The flag is toggled by the animation's start and end actions, so events during the
            // 140 ms animation are ignored.
            if (!atLeastLollipop() || animationRunning) {
                return
            }

            // dy is this event's delta added to the current offset, e.g. offset 0 and dy 0 give 0,
            // which takes the lowering branch.
            val verticalScrollOffset = computeVerticalScrollOffset() + dy
            val elevation = dimen(R.dimen.app_bar_elevation)

            // The translationZ check keeps onElevationAdded from firing again once the elevation
            // is reached.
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
    }

    addOnScrollListener(listener)
    return listener
}

fun RecyclerView.clearDecorations() {
    if (itemDecorationCount <= 0) {
        return
    }

    // Removing from the last index down keeps the remaining indices valid; counting up would shift
    // items and skip every other one.
    for (i in itemDecorationCount - 1 downTo 0) {
        removeItemDecorationAt(i)
    }
}
