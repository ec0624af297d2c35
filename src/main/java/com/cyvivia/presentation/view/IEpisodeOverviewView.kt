/*
 * Loads a list of Episodes through IView, and reports loading the Show separately, with its own
 * success and error callbacks.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show

interface IEpisodeOverviewView : IView<List<Episode>> {
    fun showLoaded(show: Show)
    fun showLoadError(error: Throwable)
}
