/*
 * Emits one season's episodes of a show, chosen by show id and season number through the episode
 * DAO, querying on IO and observing on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodesOfSeason @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(showId: Long, season: Int): Observable<List<Episode>> {
        return episodeDao.getEpisodes(showId, season)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
