/*
 * Loads a Show through IView and then receives its details: refresh progress, seasons, the next
 * unwatched episode, episode counts and the result of syncing progress with Trakt.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Season
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts

interface IShowOverviewView : IView<Show> {
    fun refreshStarted()

    fun refreshError(error: Throwable)

    fun displaySeasons(seasons: List<Season>)

    /**
     * The episode is nullable, so an implementation must handle being passed no episode.
     */
    fun displayNextUnwatchedEpisode(episode: Episode?)

    /**
     * The counts are nullable too, so they must be handled as possibly absent.
     */
    fun displayShowEpisodeCounts(counts: ShowEpisodeCounts?)

    fun progressSyncedWithTrakt()

    /**
     * Unlike refreshError, this callback carries no Throwable.
     */
    fun progressSyncError()
}
