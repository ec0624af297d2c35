package com.cyvivia.presentation.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.transition.Transition
import android.transition.TransitionValues
import android.view.View
import android.view.ViewAnimationUtils
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Shared element transition that grows a floating action button into the started screen's
 * container (and shrinks it back on return): a circular reveal from the FAB's circle, covered by
 * the FAB's colour and icon that fade out as it grows.
 */
class FabTransform(@ColorInt private val color: Int, @DrawableRes private val icon: Int) : Transition() {

    init {
        duration = 300L
        interpolator = Interpolators.FAST_OUT_SLOW_IN_INTERPOLATOR
    }

    override fun getTransitionProperties() = arrayOf(PROP_BOUNDS)

    override fun captureStartValues(transitionValues: TransitionValues) = captureBounds(transitionValues)

    override fun captureEndValues(transitionValues: TransitionValues) = captureBounds(transitionValues)

    private fun captureBounds(values: TransitionValues) {
        val view = values.view
        if (view.width == 0 || view.height == 0) return
        values.values[PROP_BOUNDS] = Rect(view.left, view.top, view.right, view.bottom)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        if (startValues == null || endValues == null) return null
        val startBounds = startValues.values[PROP_BOUNDS] as Rect? ?: return null
        val endBounds = endValues.values[PROP_BOUNDS] as Rect? ?: return null
        val fromFab = endBounds.width() > startBounds.width()
        val view = endValues.view
        val containerBounds = if (fromFab) endBounds else startBounds
        val fabBounds = if (fromFab) startBounds else endBounds

        // The container keeps its own bounds for the whole run; the reveal does the resizing.
        view.layout(containerBounds.left, containerBounds.top, containerBounds.right, containerBounds.bottom)
        val cx = fabBounds.centerX() - containerBounds.left
        val cy = fabBounds.centerY() - containerBounds.top
        val fabRadius = Math.min(fabBounds.width(), fabBounds.height()) / 2f
        val fullRadius = Math.hypot(containerBounds.width().toDouble(), containerBounds.height().toDouble()).toFloat()

        val fabColor = ColorDrawable(color).apply { setBounds(0, 0, containerBounds.width(), containerBounds.height()) }
        val fabIcon = ContextCompat.getDrawable(view.context, icon)?.mutate()?.apply {
            val left = cx - intrinsicWidth / 2
            val top = cy - intrinsicHeight / 2
            setBounds(left, top, left + intrinsicWidth, top + intrinsicHeight)
        }
        view.overlay.add(fabColor)
        fabIcon?.let { view.overlay.add(it) }

        val reveal = ViewAnimationUtils.createCircularReveal(view, cx, cy,
                if (fromFab) fabRadius else fullRadius, if (fromFab) fullRadius else fabRadius)
        val colorFade = ObjectAnimator.ofInt(fabColor, "alpha", if (fromFab) 255 else 0, if (fromFab) 0 else 255)
        val animators = mutableListOf<Animator>(reveal, colorFade)
        fabIcon?.let { animators.add(ObjectAnimator.ofInt(it, "alpha", if (fromFab) 255 else 0, if (fromFab) 0 else 255)) }

        return AnimatorSet().apply {
            playTogether(animators)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.overlay.clear()
                }
            })
        }
    }

    companion object {
        private const val EXTRA_FAB_COLOR = "EXTRA_FAB_COLOR"
        private const val EXTRA_FAB_ICON_RES_ID = "EXTRA_FAB_ICON_RES_ID"
        private const val PROP_BOUNDS = "cyvivia:fabTransform:bounds"

        /** Hands the FAB's colour and icon to the screen that setup() will grow out of it. */
        @JvmStatic
        fun addExtras(intent: Intent, @ColorInt fabColor: Int, @DrawableRes fabIconResId: Int) {
            intent.putExtra(EXTRA_FAB_COLOR, fabColor)
            intent.putExtra(EXTRA_FAB_ICON_RES_ID, fabIconResId)
        }

        /**
         * Installs the transition for target when the activity was started with addExtras, and
         * reports whether it did.
         */
        @JvmStatic
        fun setup(activity: Activity, target: View?): Boolean {
            val intent = activity.intent
            if (target == null || !intent.hasExtra(EXTRA_FAB_COLOR) || !intent.hasExtra(EXTRA_FAB_ICON_RES_ID)) return false
            val transform = FabTransform(intent.getIntExtra(EXTRA_FAB_COLOR, 0), intent.getIntExtra(EXTRA_FAB_ICON_RES_ID, 0))
            transform.addTarget(target)
            activity.window.sharedElementEnterTransition = transform
            activity.window.sharedElementReturnTransition = transform
            return true
        }
    }
}
