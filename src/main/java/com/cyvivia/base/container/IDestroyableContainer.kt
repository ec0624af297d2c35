/*
 * Declares a single destroy() hook for implementers to release what they hold.
 */
package com.cyvivia.base.container

interface IDestroyableContainer {
    fun destroy()
}
