/*
 * A LinearLayoutManager whose smooth scrolls stop with the target item aligned to the start edge.
 * The default scroller instead stops at whichever edge makes the item fully visible. Each call
 * builds a fresh scroller for that one target position.
 */
package com.cyvivia.presentation.util

import android.content.Context
import android.graphics.PointF
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class SnapToStartLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {

            // This overrides only the vertical preference, so horizontal layouts keep the default
            // snapping.
            override fun getVerticalSnapPreference(): Int {
                return SNAP_TO_START
            }

            override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
                // This hands the scroll direction to the layout manager, which lets the scroller
                // head the right way toward items not yet laid out.
                return this@SnapToStartLinearLayoutManager.computeScrollVectorForPosition(targetPosition)
            }
        }
        linearSmoothScroller.targetPosition = position
        startSmoothScroll(linearSmoothScroller)
    }
}
