/*
 * Emits the episode tag rows for one tag id from the episode tag DAO, querying on the IO scheduler
 * and delivering the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.database.EpisodeTagDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetEpisodeTagsForTag @Inject constructor(private val episodeTagDao: EpisodeTagDao) {

    fun execute(tagId: Long): Observable<List<EpisodeTag>> {
        return episodeTagDao.getAllByTagId(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
