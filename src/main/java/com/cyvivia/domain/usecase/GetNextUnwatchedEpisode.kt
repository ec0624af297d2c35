/*
 * Runs the episode DAO's first-unwatched query for the given show ids and flags, then drops
 * specials belonging to shows that do not have specials enabled. The query runs on IO and results
 * arrive on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetNextUnwatchedEpisode @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(
            includeToday: Boolean,
            includeUpcoming: Boolean,
            includeSpecials: Boolean,
            vararg shows: Show
    ): Observable<List<Episode>> {
        val ids = shows.map { it.id }.toLongArray()
        return episodeDao.getFirstUnwatchedEpisode(includeToday, includeUpcoming, includeSpecials, *ids)
                .map { it.filter { episode ->
                    val show = shows.firstOrNull { show -> show.id == episode.seriesId }!!

                    !episode.isSpecial || show.specialsEnabled } }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
