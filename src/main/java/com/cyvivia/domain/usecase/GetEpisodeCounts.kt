/*
 * Loads episode counts for the given shows through the episode DAO and adjusts each one by the
 * upcoming and specials flags. The query runs on the IO scheduler and results arrive on the
 * Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodeCounts @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(
            includeToday: Boolean,
            includeUpcoming: Boolean,
            includeSpecials: Boolean,
            vararg shows: Show
    ): Observable<List<ShowEpisodeCounts>> {
        val ids = shows.map { it.id }.toLongArray()
        return episodeDao.getShowEpisodeCounts(includeToday, *ids)
                .flatMap { list ->
                    Observable.from(list).map { counts ->
                        val show = shows.firstOrNull { show -> show.id == counts.showId }!!
                        // Specials count only when the caller asks for them and that show has them
                        // enabled.
                        counts.adjust(includeUpcoming, includeSpecials && show.specialsEnabled)
                        counts
                    }.toList()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
