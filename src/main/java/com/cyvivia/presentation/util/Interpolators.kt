package com.cyvivia.presentation.util

import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import androidx.interpolator.view.animation.FastOutSlowInInterpolator

/**
 * Shared interpolators for the app's animations.
 */
object Interpolators {
    val FAST_OUT_SLOW_IN_INTERPOLATOR: Interpolator = FastOutSlowInInterpolator()

    /** Progress runs at an even pace. */
    val PROGRESS_INTERPOLATOR: Interpolator = LinearInterpolator()
}
