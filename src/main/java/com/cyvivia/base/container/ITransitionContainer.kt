/*
 * Hands out a non-null TransitionHelper through a single getter.
 */
package com.cyvivia.base.container

import com.cyvivia.presentation.ui.helper.TransitionHelper

interface ITransitionContainer {
    fun getTransitionHelper(): TransitionHelper
}
