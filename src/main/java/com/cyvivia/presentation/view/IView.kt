/*
 * A generic load lifecycle: a signal that loading started, then either the finished data of type D
 * or an error.
 */
package com.cyvivia.presentation.view

interface IView<D> {
    fun loadStarted()

    /**
     * The data is nullable, so an implementer must accept a finished load that has no data.
     */
    fun loadFinished(data: D?)

    fun loadError(error: Throwable)
}
