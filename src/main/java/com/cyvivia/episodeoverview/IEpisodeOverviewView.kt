/*
 * Extends the episode-list view with show callbacks, which EpisodeOverviewPresenter calls
 * separately from loadFinished and loadError.
 */
package com.cyvivia.episodeoverview

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show

interface IEpisodeOverviewView : IView<List<Episode>> {

    fun showLoaded(show: Show)

    fun showLoadError(error: Throwable)
}
