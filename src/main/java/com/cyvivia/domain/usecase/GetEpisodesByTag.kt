/*
 * Emits the episodes the episode DAO links to the given tag, running the lookup on the IO
 * scheduler and delivering the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.EpisodeDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodesByTag @Inject constructor(private val episodeDao: EpisodeDao) {

    fun execute(tag: Tag): Observable<List<Episode>> {
        return episodeDao.getEpisodesWithTag(tag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
