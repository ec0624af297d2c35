/*
 * A ProgressBar that passes an empty block and a tinting block to atLeastLollipop. The tinting
 * block colours both the indeterminate and the progress drawables with the theme's colorAccent.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.widget.ProgressBar
import com.cyvivia.R
import com.cyvivia.core.extensions.atLeastLollipop

/**
 * Sets the color on a ProgressBar to be the theme's colorAccent value
 */
class TintedProgressBar @JvmOverloads constructor(context: Context,
                                                  attrs: AttributeSet? = null,
                                                  defStyleAttr: Int = 0) : ProgressBar(context, attrs, defStyleAttr) {

    init {
        atLeastLollipop({}, {
            val attributes = context.theme.obtainStyledAttributes(intArrayOf(R.attr.colorAccent))
            val accent = attributes.getColor(0, Color.WHITE)
            // White also serves as the missing-attribute default, so an accent that really is
            // white leaves the drawables untinted.
            if (accent != Color.WHITE) {
                // SRC_IN keeps each drawable's shape and alpha but replaces its colour with the
                // accent.
                indeterminateDrawable.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
                progressDrawable.setColorFilter(accent, PorterDuff.Mode.SRC_IN)
            }
            attributes.recycle()
        })
    }
}
