/*
 * Runs the tag DAO's deleteAll and emits its Int result on the main thread after subscribing on
 * IO. The log line fires at the execute call, not on subscription.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.TagDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeleteAllTags @Inject constructor(private val tagDao: TagDao) {
    fun execute(): Observable<Int> {
        Timber.i("Deleting all tags...")
        return tagDao.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
