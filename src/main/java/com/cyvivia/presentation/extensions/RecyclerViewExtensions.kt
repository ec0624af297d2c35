/*
 * Raises a target view's Z translation to the app-bar elevation once the list is scrolled away
 * from its top, and animates it back to zero at the top, calling the optional callbacks each time.
 * The listener is returned so the caller can remove it later.
 */
package com.cyvivia.presentation.extensions

import android.support.v4.view.ViewCompat
import android.support.v7.widget.RecyclerView
import android.view.View

import com.cyvivia.ExtensionsUtils
import com.cyvivia.R

fun RecyclerView.addElevationOnScroll(targetView: View) =
    addElevationOnScroll(targetView, {}, {})

fun RecyclerView.addElevationOnScroll(
  targetView: View,
  onElevationAdded: () -> Unit,
  onElevationRemoved: () -> Unit
) : RecyclerView.OnScrollListener {
  val scrollListener = object : RecyclerView.OnScrollListener() {
    var animationRunning = false

    override fun onScrolled(recyclerView: RecyclerView?, dx: Int, dy: Int) {
      // Translation Z needs Lollipop, so older versions do nothing, and scroll events are ignored
      // while an animation is running.
      if (!ExtensionsUtils.atLeastLollipop() || animationRunning) return

      // The pending delta is added to the current offset. For example, offset 0 with dy 12 gives
      // 12 and raises the elevation, while offset 12 with dy -12 gives 0 and lowers it.
      val offset = computeVerticalScrollOffset() + dy
      val elevation = dimen(R.dimen.app_bar_elevation)

      when {
        offset > 0 && ViewCompat.getTranslationZ(targetView) != elevation -> {
          targetView.animate()
              .translationZ(elevation)
              .setDuration(140)
              .withStartAction { animationRunning = true }
              .withEndAction { animationRunning = false }
          onElevationAdded()
        }
        offset <= 0 -> {
          targetView.animate()
              .translationZ(0f)
              .setDuration(140)
              .withStartAction { animationRunning = true }
              .withEndAction { animationRunning = false }
          onElevationRemoved()
        }
      }
    }
  }

  addOnScrollListener(scrollListener)
  return scrollListener
}
