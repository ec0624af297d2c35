/*
 * Emits episodes between start and end from the episode DAO, with each bound's inclusiveness set
 * by its flag and filterTags passed on as given, even when null. The query runs on IO and results
 * arrive on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodesBetween @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(start: Long, startInclusive: Boolean, end: Long, endInclusive: Boolean, filterTags: List<Long>?): Observable<List<Episode>> {
        return episodeDao.getEpisodesBetween(start, startInclusive, end, endInclusive, filterTags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
