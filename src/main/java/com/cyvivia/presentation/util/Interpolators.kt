package com.cyvivia.presentation.util

import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Shared interpolators for view and progress animations.
 */
object Interpolators {

    @JvmField
    val FAST_OUT_SLOW_IN_INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()

    /** Progress bars fill quickly at first and settle on their value. */
    @JvmField
    val PROGRESS_INTERPOLATOR: Interpolator = DecelerateInterpolator(2f)

    /** Accessor form used by the older extension helpers. */
    @JvmStatic
    fun getFAST_OUT_SLOW_IN_INTERPOLATOR(): Interpolator = FAST_OUT_SLOW_IN_INTERPOLATOR
}
