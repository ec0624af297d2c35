/*
 * Declares a single reload() call that takes no arguments and returns nothing.
 */
package com.cyvivia.base.container

interface IReloadContainer {
    fun reload()
}
