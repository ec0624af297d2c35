/*
 * Reads two colours from the ThemedSwipeRefreshLayout styleable, falling back to the
 * Widget_TVSF_SwipeRefreshLayout style. It applies the first as the spinner background and the
 * second as the spinner colour.
 */
package com.cyvivia.presentation.ui.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvivia.R

/**
 * SwipeRefreshLayout that takes its progress colors from styled attributes.
 */
class ThemedSwipeRefreshLayout @JvmOverloads constructor(context: Context,
                                                         attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs) {

    init {
        val attributes = context.obtainStyledAttributes(attrs,
                                                        R.styleable.ThemedSwipeRefreshLayout, 0,
                                                        R.style.Widget_TVSF_SwipeRefreshLayout)
        // Index 0 is the background and index 1 is the arrow colour; white and black are used if
        // an attribute is unset.
        setProgressBackgroundColorSchemeColor(attributes.getColor(0, Color.WHITE))
        setColorSchemeColors(attributes.getColor(1, Color.BLACK))
        // The TypedArray must be recycled only after both colours are read.
        attributes.recycle()
    }
}
