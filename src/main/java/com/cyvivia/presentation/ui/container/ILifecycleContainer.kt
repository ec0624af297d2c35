/*
 * Declares the start and stop callbacks a container implements for lifecycle events.
 */
package com.cyvivia.presentation.ui.container

interface ILifecycleContainer {

    fun onStart()

    fun onStop()

}
