/*
 * Asks a container for fresh data; FeaturedContainer reloads only while attached to a window.
 */
package com.cyvivia.presentation.ui.container

interface IReloadContainer {

    fun reload()

}
