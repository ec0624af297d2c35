/*
 * Toggles a clicked TextView between collapsedLines and unlimited lines, animating the bounds
 * change over 200 ms. The transition runs on the nearest RecyclerView ancestor so the surrounding
 * items move too; with no such ancestor it runs on the direct parent.
 */
package com.cyvivia.base.view

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import androidx.recyclerview.widget.RecyclerView

class MaxLinesToggleClickListener(private val collapsedLines: Int) : View.OnClickListener {

    private val transition: ChangeBounds =
        ChangeBounds().apply {
            duration = 200
            interpolator = FastOutSlowInInterpolator()
        }

    /**
     * Walks up the parent chain until it finds a RecyclerView and falls back to the direct parent.
     */
    private fun findParent(view: View): ViewGroup {
        var parent = view.parent as? View

        while (parent != null) {
            if (parent is RecyclerView) {
                return parent
            }
            parent = parent.parent as? View
        }

        return view.parent as ViewGroup
    }

    /**
     * Any maxLines at or below collapsedLines expands the text; otherwise it collapses. With
     * collapsedLines 3, maxLines 3 becomes Int.MAX_VALUE and the next click returns it to 3.
     */
    override fun onClick(v: View) {
        TransitionManager.beginDelayedTransition(findParent(v), transition)

        (v as TextView).apply {
            maxLines = when {
                maxLines <= collapsedLines -> {
                    Int.MAX_VALUE
                }
                else -> {
                    collapsedLines
                }
            }
        }

    }
}
