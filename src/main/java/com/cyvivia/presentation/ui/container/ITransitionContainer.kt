/*
 * Declares a contract for containers that supply a TransitionHelper.
 */
package com.cyvivia.presentation.ui.container

import com.cyvivia.presentation.ui.helper.TransitionHelper

interface ITransitionContainer {

    fun getTransitionHelper(): TransitionHelper
}
