/*
 * Runs the show preferences DAO's deleteAll and emits its Int result on the main thread,
 * subscribed on IO. The log is written when execute is called, not when the delete runs.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.ShowPreferencesDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class DeleteAllShowPreferences @Inject constructor(private val showPreferencesDao: ShowPreferencesDao) {
    fun execute(): Observable<Int> {
        Timber.i("Deleting all show preferences...")
        return showPreferencesDao.deleteAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
