/*
 * Runs the show tag DAO's deleteAll and emits its Int result on the main thread after subscribing
 * on IO. The log fires when execute is called, not on subscription.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.ShowTagDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeleteAllShowTags @Inject constructor(private val showTagDao: ShowTagDao) {
    fun execute(): Observable<Int> {
        Timber.i("Deleting all show tags...")
        return showTagDao.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
