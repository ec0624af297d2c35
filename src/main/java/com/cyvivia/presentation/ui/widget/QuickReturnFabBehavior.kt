/*
 * Hides the child by sliding it downward once vertical scrolling builds up 50px in one direction,
 * and slides it back on any scroll the other way. It also lifts the child above a Snackbar.
 * dySinceDirectionChange sums scroll deltas and resets whenever the direction flips. hidden,
 * isHiding and isShowing keep the two animations from stacking. extraTranslationY holds the
 * Snackbar lift, which show uses as the child's resting position. A cancelled hide or show starts
 * the opposite animation unless that one is already running.
 */
package com.cyvivia.presentation.ui.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.google.android.material.snackbar.Snackbar

/**
 * Behavior for, on scroll, hiding a FAB by moving it out of view vertically or quickly return it back into position.
 */
class QuickReturnFabBehavior : CoordinatorLayout.Behavior<View> {

    //<editor-fold desc="Constructors">
    constructor() : super()
    /**
     * CoordinatorLayout uses this (Context, AttributeSet) constructor when the behavior is
     * declared in a layout.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)
    //</editor-fold>

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Depending on the Snackbar layout makes the two dependent-view callbacks below fire as
        // the Snackbar moves or goes away.
        return super.layoutDependsOn(parent, child, dependency) || dependency is Snackbar.SnackbarLayout
    }

    override fun onDependentViewRemoved(parent: CoordinatorLayout, child: View, dependency: View) {
        super.onDependentViewRemoved(parent, child, dependency)
        if (dependency is Snackbar.SnackbarLayout) {
            // With the Snackbar gone, the resting offset becomes min(0, parent.bottom -
            // child.bottom), which is 0 unless the child extends past the parent's bottom. A
            // hidden child is not moved and picks up the new value on its next show.
            extraTranslationY = Math.min(0, parent.bottom - child.bottom).toFloat()
            if (!hidden) {
                child.animate().translationY(extraTranslationY).start()
            }
        }
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        if (dependency is Snackbar.SnackbarLayout) {
            // A fully shown Snackbar 120px tall with translationY 0 gives -120, lifting the child
            // by its height. While it slides in at translationY 120, this yields 0.
            extraTranslationY = Math.min(0f, dependency.translationY - dependency.height)
            if (!hidden) {
                child.translationY = extraTranslationY
            }
            return true
        } else {
            return false
        }
    }

    override fun onStartNestedScroll(coordinatorLayout: CoordinatorLayout,
                                     child: View,
                                     directTargetChild: View,
                                     target: View,
                                     axes: Int,
                                     type: Int): Boolean {
        // Only vertical nested scrolls are followed.
        return axes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    private var dySinceDirectionChange = 0
    private var isHiding = false
    private var isShowing = false
    private var hidden = false
    /**
     * Resting translation, 0 or negative. It blocks hiding while non-zero.
     */
    private var extraTranslationY = 0f

    override fun onNestedPreScroll(coordinatorLayout: CoordinatorLayout,
                                   child: View,
                                   target: View,
                                   dx: Int,
                                   dy: Int,
                                   consumed: IntArray,
                                   type: Int) {
        // On a direction reversal, the running animation is cancelled. This fires
        // onAnimationCancel, which can start the opposite animation, and the sum restarts from
        // zero.
        if (dy > 0 && dySinceDirectionChange < 0 || dy < 0 && dySinceDirectionChange > 0) {
            child.animate()?.cancel()
            dySinceDirectionChange = 0
        }

        dySinceDirectionChange += dy

        when {
            // Scroll deltas of 20, 20 and 15 add up to 55 and trigger a hide, but only while no
            // Snackbar lift is applied.
            dySinceDirectionChange >= 50 && !hidden && !isHiding && extraTranslationY == 0f -> hide(child)
            // Any reverse scroll while hidden brings the child back.
            dySinceDirectionChange < 0 && hidden && !isShowing -> show(child)
        }
    }

    private fun hide(child: View) {
        isHiding = true
        hidden = true

        // Moving down by twice the child's height takes it off its place at the bottom.
        child.animate()
                .translationY((child.height * 2).toFloat())
                .setInterpolator(INTERPOLATOR)
                .setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) { isHiding = false }
                    // A hide interrupted by a reversal turns into a show, unless a show is already
                    // running.
                    override fun onAnimationCancel(animation: Animator) {
                        isHiding = false
                        if (!isShowing) {
                            show(child)
                        }
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
    }

    private fun show(child: View) {
        isShowing = true
        hidden = false

        child.animate()
                .translationY(extraTranslationY)
                .setInterpolator(INTERPOLATOR)
                .setDuration(200)
                .setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) { isShowing = false }
                    // Mirror of the hide case: an interrupted show turns into a hide, unless one
                    // is already running.
                    override fun onAnimationCancel(animation: Animator) {
                        isShowing = false
                        if (!isHiding) {
                            hide(child)
                        }
                    }
                    override fun onAnimationRepeat(animation: Animator) {}
                }).start()
    }

    companion object {
        /**
         * One interpolator is shared by the hide and show animations.
         */
        private val INTERPOLATOR= FastOutSlowInInterpolator()
    }
}
