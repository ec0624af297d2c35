/*
 * Emits the shows exposed by the show DAO's favorites property, subscribing on the IO scheduler
 * and delivering the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.database.ShowDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetFavorites @Inject constructor(private val showDao: ShowDao) {

    fun execute(): Observable<List<Show>> {
        return showDao.favorites
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

}
