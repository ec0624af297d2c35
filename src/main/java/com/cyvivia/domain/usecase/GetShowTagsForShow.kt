/*
 * Emits the show tag rows for one show id from the show tag DAO, querying on the IO scheduler and
 * delivering the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.database.ShowTagDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetShowTagsForShow @Inject constructor(private val showTagDao: ShowTagDao) {

    fun execute(showId: Long): Observable<List<ShowTag>> {
        return showTagDao.getAllByShowId(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
