/*
 * Returns the episode DAO's observable for one episode id unchanged, without setting any subscribe
 * or observe scheduler.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable

class GetEpisode @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(episodeId: String): Observable<Episode> {
        return episodeDao.getEpisode(episodeId)
    }

}
