/*
 * For RecyclerViews with a horizontal LinearLayoutManager, smooth-scrolls when scrolling stops so
 * the first visible item lines up with the left padding or is pushed fully out of view. onScrolled
 * records the drag direction, but only while the user is dragging. onScrollStateChanged does the
 * snapping when the state turns idle. It uses that direction and how much of the first item is cut
 * off.
 */
package com.cyvivia.presentation.ui.widget

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class SnapLeftScrollListener : RecyclerView.OnScrollListener() {

    private var state = RecyclerView.SCROLL_STATE_IDLE
    /**
     * Set to true when the last dragged delta dx was zero or negative.
     */
    private var scrollingRight = false
    /**
     * Set after a snap is started and cleared when a drag or settle begins.
     */
    private var autoSet = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (this.state == RecyclerView.SCROLL_STATE_DRAGGING) {
            scrollingRight = if (dx > 0) false else true
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = recyclerView.layoutManager

        if (layoutManager is LinearLayoutManager && layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
            this.state = newState
            val linearLayoutManager = layoutManager

            // No snap when the first item is fully visible at the start, or when the last item is
            // fully visible.
            if (!autoSet && newState == RecyclerView.SCROLL_STATE_IDLE &&
                linearLayoutManager.findFirstCompletelyVisibleItemPosition() != 0 &&
                linearLayoutManager.findLastCompletelyVisibleItemPosition() < linearLayoutManager.itemCount - 1) {
                val first = linearLayoutManager.findViewByPosition(linearLayoutManager.findFirstVisibleItemPosition()) ?: return
                val width = first.width
                val scrollX: Int

                // The first item is partly cut off at the left edge.
                if (first.left < 0) {
                    if (!scrollingRight) {
                        val leftDif = Math.abs(recyclerView.left - first.left)
                        // If at least 40% of first is hidden, scroll it out of the screen
                        if (leftDif >= width * 0.4) {
                            scrollX = recyclerView.left + first.right - recyclerView.paddingLeft
                        } else {
                            // Otherwise scroll it back into the screen
                            scrollX = -(leftDif + recyclerView.paddingLeft)
                        }
                    } else {
                        val rightDif = Math.abs(first.right - recyclerView.left)
                        // Here the visible part is measured. With width 200 and first.right 100,
                        // 100 is at least 80. scrollX becomes -100 with no offset or padding, so
                        // the item is pulled fully back in.
                        if (rightDif >= width * 0.4) {
                            scrollX = -(recyclerView.left - first.left + recyclerView.paddingLeft)
                        } else {
                            scrollX = first.right - recyclerView.left - recyclerView.paddingLeft
                        }
                    }
                } else {
                    // The item is not cut off. With padding 16 and first.left 40, scrollX = -(16 -
                    // 40) = 24 aligns it with the padding.
                    scrollX = -(recyclerView.paddingLeft - (first.left - recyclerView.left))
                }
                recyclerView.smoothScrollBy(scrollX, 0)
                autoSet = true
            }

            // A new drag or fling clears autoSet so the next idle state can snap again.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING || newState == RecyclerView.SCROLL_STATE_SETTLING) {
                autoSet = false
            }
        }
    }
}
