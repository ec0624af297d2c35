/*
 * Emits the show with the given id from the show DAO, subscribing on the IO scheduler and
 * delivering the result on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetShow @Inject constructor(private val showDao: ShowDao) {

    fun execute(id: Long): Observable<Show> {
        return showDao.get(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
