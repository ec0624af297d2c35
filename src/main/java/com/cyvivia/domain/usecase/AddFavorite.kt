/*
 * Marks a show as favorite through the show manager. The call is subscribed on the IO scheduler,
 * and its Void result is observed on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.ShowManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddFavorite @Inject constructor(private val showManager: ShowManager) {
    fun execute(showId: Long): Observable<Void> {
        return showManager.addFavorite(showId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
