/*
 * Loads the user's shows from ShowDao with the given tag ids as the filter, subscribing on the I/O
 * scheduler and observing each emitted list on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetUsersShows @Inject constructor(private val showDao: ShowDao) {
    fun execute(filterTags: List<Long>): Observable<List<Show>> {
        return showDao.getUsersShows(filterTags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
