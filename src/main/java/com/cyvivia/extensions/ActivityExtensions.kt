/*
 * Sets and clears the light status bar flag and animates the status bar colour. Each is guarded by
 * an API-level check, so older devices get a no-op.
 */
package com.cyvivia.extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import androidx.annotation.ColorInt
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.core.extensions.atLeastMarshmallow

fun Activity.setLightStatusBar(view: View) {
    if (atLeastMarshmallow()) view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

fun Activity.clearLightStatusBar(view: View) {
    // Clears only the light status bar bit and leaves the other system UI flags intact.
    if (atLeastMarshmallow()) view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
}

/**
 * The caller must start the returned animator. Below Lollipop it is a single-value animator with
 * no listener, so starting it changes nothing.
 */
fun Activity.animateStatusBar(@ColorInt startColor: Int, @ColorInt endColor: Int): ValueAnimator {
    if (atLeastLollipop()) {
        return ValueAnimator.ofInt(startColor, endColor).apply {
            addUpdateListener { valueAnimator -> window.statusBarColor = valueAnimator.animatedValue as Int }
            // ArgbEvaluator blends each colour channel separately; interpolating the packed ints
            // directly would pass through unrelated colours.
            setEvaluator(ArgbEvaluator())
        }
    }
    return ValueAnimator.ofInt(0)
}
