/*
 * Lets a container release its resources; FeaturedContainer passes destroy on to its presenter.
 */
package com.cyvivia.presentation.ui.container

interface IDestroyableContainer {

    fun destroy()

}
