/*
 * Single-method hook that is called when a poster fails to load.
 */
package com.cyvivia.featured

interface PosterLoadErrorHandler {
    fun handleLoadError()
}
