package com.cyvivia.presentation.util

import android.animation.Animator

/**
 * Wrapper class which passes the internal Animator object to listeners rather than the object returned by the
 * framework.
 */
class AnimatorListenerWrapper(
    private val mAnimator: Animator,
    private val mListener: Animator.AnimatorListener
) : Animator.AnimatorListener {
    /**
     * Each callback forwards mAnimator instead of the animator argument, so the listener always
     * receives the wrapped instance.
     */
    override fun onAnimationStart(animator: Animator) {
        mListener.onAnimationStart(mAnimator)
    }

    override fun onAnimationEnd(animator: Animator) {
        mListener.onAnimationEnd(mAnimator)
    }

    override fun onAnimationCancel(animator: Animator) {
        mListener.onAnimationCancel(mAnimator)
    }

    override fun onAnimationRepeat(animator: Animator) {
        mListener.onAnimationRepeat(mAnimator)
    }

}
