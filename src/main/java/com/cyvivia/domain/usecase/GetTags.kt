/*
 * Streams the tag lists TagDao emits, subscribing on the I/O scheduler so the DAO work runs off
 * the main thread, where results arrive.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.TagDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetTags @Inject constructor(private val tagDao: TagDao) {
    fun execute(): Observable<List<Tag>> {
        return tagDao.getTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
