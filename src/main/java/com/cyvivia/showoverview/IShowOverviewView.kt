/*
 * A view contract for a show's overview screen. Besides receiving the Show itself, it gets
 * callbacks for refresh and Trakt progress-sync outcomes, and for seasons, episode counts and the
 * next unwatched episode, where a null count or episode is possible.
 */
package com.cyvivia.showoverview

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts

interface IShowOverviewView : IView<Show> {

    fun refreshStarted()

    fun refreshError(error: Throwable)

    fun progressSyncedWithTrakt()

    fun progressSyncError()

    fun displaySeasons(seasons: List<Season>)

    fun displayShowEpisodeCounts(counts: ShowEpisodeCounts?)

    fun displayNextUnwatchedEpisode(episode: Episode?)
}
