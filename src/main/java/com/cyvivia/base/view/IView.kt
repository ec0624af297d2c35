package com.cyvivia.base.view

/**
 * Contract for a view fed by a load whose result has type D.
 */
interface IView<D> {

    /**
     * Called when loading starts.
     */
    fun loadStarted()

    /**
     * Called when loading has finished and the data has been returned
     */
    fun loadFinished(data: D?)

    /**
     * Called when something has gone wrong during loading.
     */
    fun loadError(error: Throwable)
}
