/*
 * Runs the show DAO's deleteAll and emits its Int result on Android's main thread, subscribed on
 * IO. The log fires when execute is called, before subscription.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.ShowDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeleteAllShows @Inject constructor(private val showDao: ShowDao) {
    fun execute(): Observable<Int> {
        Timber.i("Deleting all shows...")
        return showDao.deleteAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
