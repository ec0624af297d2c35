/*
 * Reads the show-tag links for one tag id from ShowTagDao, subscribing on the I/O scheduler and
 * delivering each emitted list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.database.ShowTagDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetShowTagsForTag @Inject constructor(private val showTagDao: ShowTagDao) {
    fun execute(tagId: Long): Observable<List<ShowTag>> {
        return showTagDao.getAllByTagId(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
