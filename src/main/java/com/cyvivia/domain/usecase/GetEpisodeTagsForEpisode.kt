/*
 * Emits the episode tags for one episode id from the episode tag DAO, subscribing on the IO
 * scheduler so the query stays off the main thread and delivering results on the Android main
 * thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.database.EpisodeTagDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodeTagsForEpisode @Inject constructor(private val episodeTagDao: EpisodeTagDao) {

    fun execute(episodeId: String): Observable<List<EpisodeTag>> {
        return episodeTagDao.getAllByEpisodeId(episodeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
