/*
 * Animates a TextView's font size between two scene states as an Android Transition. The framework
 * calls captureStartValues and captureEndValues, which both store the view's pixel text size under
 * one key, and then createAnimator. createAnimator builds an ObjectAnimator only when both states
 * exist and the two sizes differ. TEXT_SIZE_PROPERTY reads and writes the size in pixels, so the
 * animated values stay in the unit that textSize reports.
 */
package com.cyvivia.presentation.util

import android.animation.Animator
import android.animation.ObjectAnimator
import android.annotation.TargetApi
import android.os.Build
import android.transition.Transition
import android.transition.TransitionValues
import android.util.Property
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * A transition which captures and animates font size changes.
 */
class TextSizeTransition : Transition() {
    
    public override fun getTransitionProperties(): Array<String>
    {
        return TRANSITION_PROPERTIES
    }
    
    override fun captureStartValues(transitionValues: TransitionValues)
    {
        captureValues(transitionValues)
    }
    
    override fun captureEndValues(transitionValues: TransitionValues)
    {
        captureValues(transitionValues)
    }
    
    private fun captureValues(transitionValues: TransitionValues)
    {
        // Views that are not TextViews record nothing.
        if (transitionValues.view is TextView)
        {
            transitionValues.values[PROPNAME_TEXT_SIZE] = (transitionValues.view as TextView).textSize
        }
    }
    
    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun createAnimator(sceneRoot: ViewGroup,
                                startValues: TransitionValues?,
                                endValues: TransitionValues?): Animator? {
        
        if (startValues != null && endValues != null)
        {
            val fromSize = startValues.values[PROPNAME_TEXT_SIZE] as Float
            val toSize = endValues.values[PROPNAME_TEXT_SIZE] as Float
            
            if (fromSize != toSize)
            {
                val endTextView = endValues.view as TextView
                
                // The end view is reset to the start size before animating, so the animation grows
                // or shrinks from the old size rather than the view already showing the new one.
                endTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fromSize)
                
                return ObjectAnimator.ofFloat(endTextView, TEXT_SIZE_PROPERTY, fromSize, toSize)
            }
        }
        
        // No animator is made when either state is missing or the size is unchanged.
        return null
    }
    
    companion object {
        
        /**
         * Key under which both captured states store the text size.
         */
        private val PROPNAME_TEXT_SIZE = "transition:textsize"
        
        private val TRANSITION_PROPERTIES = arrayOf(PROPNAME_TEXT_SIZE)
        
        private val TEXT_SIZE_PROPERTY = object : Property<TextView, Float>(Float::class.java, "textSize")
        {
            public override fun get(textView: TextView): Float
            {
                return textView.textSize
            }
            
            public override fun set(textView: TextView, textSizePixels: Float?)
            {
                // COMPLEX_UNIT_PX is needed because the values come from textSize, which is in
                // pixels; the default sp unit would scale them a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePixels!!)
            }
        }
    }
    
}
