package com.cyvivia.presentation.util

import android.app.Activity
import android.content.Intent
import android.transition.ChangeBounds
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/**
 * The shared-element move from a floating action button into the screen it opens. The button's
 * colour and icon travel as intent extras; a screen started without them shows no transition.
 */
object FabTransform {
    private const val EXTRA_FAB_COLOR = "EXTRA_FAB_COLOR"
    private const val EXTRA_FAB_ICON_RES_ID = "EXTRA_FAB_ICON_RES_ID"

    fun addExtras(intent: Intent, @ColorInt fabColor: Int, @DrawableRes fabIconResId: Int) {
        intent.putExtra(EXTRA_FAB_COLOR, fabColor)
        intent.putExtra(EXTRA_FAB_ICON_RES_ID, fabIconResId)
    }

    /**
     * Returns whether the screen was started from a button, in which case [target] takes the
     * shared-element move.
     */
    fun setup(activity: Activity, target: View): Boolean {
        val intent = activity.intent
        if (!intent.hasExtra(EXTRA_FAB_COLOR) || !intent.hasExtra(EXTRA_FAB_ICON_RES_ID)) {
            return false
        }
        val transition = ChangeBounds().apply {
            interpolator = Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR
            addTarget(target)
        }
        activity.window.sharedElementEnterTransition = transition
        activity.window.sharedElementReturnTransition = transition
        return true
    }
}
