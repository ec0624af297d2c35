/*
 * Extension helpers for fading and cross-fading views, reaching the fragment manager and string
 * resources, toggling the soft keyboard and locating a view's center on screen. The fades pair an
 * alpha animation with a visibility change: the view becomes VISIBLE when a fade-in starts and, by
 * default, GONE when a fade-out ends. A gone view takes no layout space, and a view fading in is
 * shown before it turns opaque. Some helpers cast the context straight to AppCompatActivity.
 */
package com.cyvivia.extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.view.ContextThemeWrapper
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import com.cyvivia.R
import com.cyvivia.presentation.util.Interpolators

val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/**
 * The cast throws ClassCastException when the context is not an AppCompatActivity, including a
 * themed wrapper around one.
 */
val View.supportFragmentManager: FragmentManager
    get() = (context as AppCompatActivity).supportFragmentManager

fun View.crossfadeWith(viewIn: View, startDelay: Long = 0L) {
    val viewOut = this
    val viewOutFadeOut = ObjectAnimator.ofFloat(viewOut, View.ALPHA, 0.0f)
    val viewInFadeIn = ObjectAnimator.ofFloat(viewIn, View.ALPHA, 1.0f)
    // The incoming view's alpha animates from its current value to 1, so an invisible view is made
    // VISIBLE when the animation starts. The outgoing view keeps its visibility and ends at alpha
    // 0.
    if (!viewIn.isVisible) {
        viewInFadeIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                viewIn.visibility = View.VISIBLE
            }
        })
    }
    val animatorset = AnimatorSet().apply {
        // The delay applies to the whole set, so both fades start together.
        setStartDelay(startDelay)
        playTogether(viewOutFadeOut, viewInFadeIn)
    }
    animatorset.start()
}

fun View.fadeGone() {
    this.animate()
        .alpha(0f)
        .withEndAction { this.visibility = View.GONE }
        .start()
}

fun View.fadeVisible() {
    this.animate()
        .alpha(1f)
        .withStartAction { this.visibility = View.VISIBLE }
        .start()
}

fun View.fragmentManager(): FragmentManager {
    return (this.context as AppCompatActivity).supportFragmentManager
}

fun View.getString(id: Int): String {
    return this.resources.getString(id)
}

fun View.showKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = this.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the keyboard whether it was shown implicitly or explicitly.
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}

fun View.fadeOut(setGone: Boolean = true) {
    this.animate()
        .alpha(0f)
        .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        .withEndAction {
            // With setGone false the view stays VISIBLE at alpha 0 and still takes layout space.
            if (setGone) {
                this@fadeOut.visibility = View.GONE
            }
        }.start()
}

fun View.fadeIn() {
    this.animate()
        .setInterpolator(Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR)
        .alpha(1f)
        .withStartAction { this.visibility = View.VISIBLE }
        .start()
}

fun View.getCenterOfViewOnScreen(): IntArray {
    val location = IntArray(2)
    this.getLocationOnScreen(location)
    // Integer division shifts the point to the center. A view at (100, 400) with size 60x40 gives
    // (130, 420) before the status bar shift.
    location[0] += this.width / 2
    location[1] += this.height / 2
    // Screen coordinates include the status bar; shift the result below it
    location[1] -= context.resources.getDimensionPixelSize(R.dimen.status_bar_height)
    return location
}

// Resolves the hosting activity, also when the view's context is a themed wrapper around it
val View.activity: Activity?
    get() = when (this.context) {
        is Activity -> this.context as Activity
        is ContextThemeWrapper -> (this.context as ContextThemeWrapper).baseContext as? Activity
        else -> null
    }
