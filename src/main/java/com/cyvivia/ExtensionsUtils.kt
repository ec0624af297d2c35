/*
 * Top-level helpers for an Android app: view visibility checks, fade and crossfade animations,
 * keyboard control, chainable Bundle puts, SharedPreferences editing, status bar styling, screen
 * queries and a staleness check on a show's episode timestamp. Several helpers read the
 * process-wide applicationContext, which is pulled from the app component when this file's
 * top-level properties first initialize. That means the component must already exist before any
 * helper here is used. Helpers that need a fragment manager cast the view's context to
 * AppCompatActivity, so they throw for any other kind of context.
 */
package com.cyvivia

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.StringRes
import android.support.design.widget.Snackbar
import android.support.v4.app.FragmentManager
import android.support.v4.graphics.drawable.DrawableCompat
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.cyvivia.data.api.model.Show
import com.cyvivia.presentation.util.Interpolators

import java.util.Collections

import rx.Observable

/**
 * Evaluated once, when the file's properties first load; isPortrait and atLeastLarge both read it.
 */
val applicationContext: Context = TVSFApplication.component().applicationContext()

/**
 * Each call creates a new Handler on the given looper, so even a zero delay runs the action on a
 * later turn of that looper's queue.
 */
fun post(delay: Long = 0L, looper: Looper = Looper.getMainLooper(), action: () -> Unit) {
    Handler(looper).postDelayed({ action() }, delay)
}

/**
 * For the items a and b this yields "a|b"; an empty collection yields an empty string.
 */
fun <T> Collection<T>.toPipedString(transform: (T) -> CharSequence) = map(transform).joinToString(prefix = "", postfix = "", separator = "|")

/**
 * The block runs on a fresh Editor; commit() writes synchronously and its result is discarded,
 * while apply() writes in the background.
 */
inline fun SharedPreferences.edit(commit: Boolean = false, func: SharedPreferences.Editor.() -> Unit) {
    edit().apply(func).apply { if (commit) commit() else apply() }
}

fun View.isVisible() = visibility == View.VISIBLE
fun View.isGone() = visibility == View.GONE
fun View.isInvisible() = visibility == View.INVISIBLE

val View.supportFragmentManager: FragmentManager get() = (context as AppCompatActivity).supportFragmentManager

/**
 * This view fades to alpha 0 while viewIn fades to 1 in parallel; this view's visibility is never
 * changed.
 */
fun View.crossfadeWith(viewIn: View, startDelay: Long = 0) {
    val viewInAnim = ObjectAnimator.ofFloat(this@crossfadeWith, View.ALPHA, 0f)
    val viewOutAnim = ObjectAnimator.ofFloat(viewIn, View.ALPHA, 1f)

    // Without this listener a hidden viewIn would animate its alpha and still stay unseen.
    if (!viewIn.isVisible()) viewOutAnim.addListener(object : AnimatorListenerAdapter() {
        override fun onAnimationStart(animation: Animator?) {
            viewIn.visibility = View.VISIBLE
        }
    })

    AnimatorSet()
            .apply { this.startDelay = startDelay }
            .apply { playTogether(viewInAnim, viewOutAnim) }
            .apply { start() }
}

/**
 * GONE is set only after the fade-out finishes; VISIBLE is set before the fade-in starts.
 */
fun View.fadeGone() = animate().alpha(0f).withEndAction { visibility = View.GONE }.start()
fun View.fadeVisible() = animate().alpha(1f).withStartAction { visibility = View.VISIBLE }.start()


/**
 * A show last updated 25 hours ago returns true and one updated 23 hours ago returns false. A
 * missing timestamp also returns true. Exactly 24 hours returns false, because the comparison is
 * strict.
 */
fun Show.shouldRefreshEpisodes(): Boolean {
    episodesLastUpdated?.let {
        val now = System.currentTimeMillis()
        val shouldRefreshIn24HoursMillis = 86400000
        if (now - it.time > shouldRefreshIn24HoursMillis) return true
    } ?: return true

    return false
}


val View.fragmentManager: FragmentManager get() = (context as AppCompatActivity).supportFragmentManager

fun View.getString(@StringRes id: Int) = resources.getString(id)

fun View.showKeyboard() {
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Hides the keyboard whether it was shown implicitly or explicitly.
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/**
 * Fade the view out. Optionally set final visibility to GONE.
 */
fun View.fadeOut(setGone: Boolean = true) {
    animate().alpha(0f)
            .setInterpolator(Interpolators.getFAST_OUT_SLOW_IN_INTERPOLATOR())
            .withEndAction {
                if (setGone) visibility = View.GONE
            }.start()
}

fun View.fadeIn() {
    animate().setInterpolator(Interpolators.getFAST_OUT_SLOW_IN_INTERPOLATOR())
            .alpha(1f)
            .withStartAction { visibility = View.VISIBLE }
            .start()
}

/**
 * A view at screen position (100, 300), sized 200x80, with a 24px status bar returns (200, 316).
 */
fun View.getCenterOfViewOnScreen(): IntArray {
    val output = IntArray(2)
    this.getLocationOnScreen(output)
    output[0] += this.width / 2
    output[1] += this.height / 2
    output[1] -= this.context.resources.getDimensionPixelSize(R.dimen.status_bar_height)

    return output
}

/**
 * Each put returns the same Bundle, so calls can be chained.
 */
fun Bundle.string(key: String, value: String) = apply { putString(key, value) }
fun Bundle.int(key: String, value: Int) = apply { putInt(key, value) }
fun Bundle.long(key: String, value: Long) = apply { putLong(key, value) }
fun Bundle.bool(key: String, value: Boolean) = apply { putBoolean(key, value) }
fun Bundle.double(key: String, value: Double) = apply { putDouble(key, value) }

/**
 * Makes snackbar less dull by changing background color.
 */

fun Snackbar.info(): Snackbar {
    // The attribute is read from the current theme, with dark gray as the fallback; recycle() must
    // come after getColor.
    val arr = view.context.theme.obtainStyledAttributes(intArrayOf(R.attr.snackbarBackgroundColor))
    view.setBackgroundColor(arr.getColor(0, Color.DKGRAY))
    arr.recycle()

    return this
}

/**
 * Returns a LayoutInflater for this context.
 */
fun Context.layoutManager() = LayoutInflater.from(this)

@SuppressLint("InlinedApi")
inline fun Activity.setLightStatusBar(view: View) {
    if (atLeastMarshmallow()) {
        // OR sets only the light-status-bar bit and keeps the other flags.
        view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

@SuppressLint("InlinedApi")
inline fun Activity.clearLightStatusBar(view: View) {
    if (atLeastMarshmallow()) {
        // AND with the inverted flag clears only that bit.
        view.systemUiVisibility = view.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
    }
}

/**
 * The returned animator is not started, so the caller must start it. Below Lollipop it is a
 * single-value animator with no listener, so starting it changes nothing.
 */
fun Activity.animateStatusBar(startColor: Int, endColor: Int): ValueAnimator {
    return if (atLeastLollipop()) {
        ValueAnimator.ofInt(startColor, endColor).apply {
            addUpdateListener { window.statusBarColor = it.animatedValue as Int }
            setEvaluator(ArgbEvaluator())
        }
    } else {
        ValueAnimator.ofInt(0)
    }
}

inline fun isPortrait() = applicationContext.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
/**
 * Masks out the size bits of screenLayout, so this is true for both large and xlarge screens.
 */
inline fun atLeastLarge() = (applicationContext.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE


/**
 * Builds a Parcelable.Creator that delegates reading to the lambda; newArray returns an array
 * filled with nulls.
 */
private inline fun <reified T : Parcelable> createParcel(crossinline createFromParcel: (Parcel) -> T): Parcelable.Creator<T> =
        object : Parcelable.Creator<T> {
            override fun createFromParcel(source: Parcel): T = createFromParcel(source)
            override fun newArray(size: Int): Array<out T?> = arrayOfNulls(size)
        }
