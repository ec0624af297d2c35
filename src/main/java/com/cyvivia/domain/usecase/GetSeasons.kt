/*
 * Emits the season list the episode DAO builds for one show id through excute, querying on the IO
 * scheduler and delivering on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Season
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetSeasons @Inject constructor(private val episodeDao: EpisodeDao) {

    fun excute(showId: Long): Observable<List<Season>> {
        return episodeDao.getSeasons(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
