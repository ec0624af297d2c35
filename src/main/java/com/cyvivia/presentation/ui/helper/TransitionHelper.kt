/*
 * Declares the shared element enter and return transitions that subclasses supply, either of which
 * may be null, with getters marked for Lollipop and above.
 */
package com.cyvivia.presentation.ui.helper

import android.annotation.TargetApi
import android.os.Build
import android.transition.Transition

abstract class TransitionHelper {

    @get:TargetApi(Build.VERSION_CODES.LOLLIPOP)
    abstract val sharedElementEnterTransition: Transition?

    @get:TargetApi(Build.VERSION_CODES.LOLLIPOP)
    abstract val sharedElementReturnTransition: Transition?
}
