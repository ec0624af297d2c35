/*
 * Removes a show from the favorites through ShowManager. The work runs on the io scheduler and
 * results are delivered on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.ShowManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class RemoveFavorite @Inject constructor(
        private val showManager: ShowManager
) {
    fun execute(showId: Long): Observable<Void> =
            showManager.removeFavorite(showId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
