/*
 * Loads the list of shows from the show DAO's getAll. Subscribes on the IO scheduler and emits
 * each result on Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetAllShows @Inject constructor(private val showDao: ShowDao) {
    fun execute(): Observable<List<Show>> {
        return showDao.getAll()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
