/*
 * Emits the episodes the episode DAO returns for the show id passed as seriesId, with the query on
 * the IO scheduler and results on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodesOfShow @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(seriesId: Long): Observable<List<Episode>> {
        return episodeDao.getEpisodes(seriesId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
