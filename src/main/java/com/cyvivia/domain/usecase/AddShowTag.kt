/*
 * Attaches a tag to a show through the show manager. Subscription moves to the IO scheduler, and
 * emissions are handed back to Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.ShowManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class AddShowTag @Inject constructor(private val showManager: ShowManager) {
    fun execute(showId: Long, tagId: Long): Observable<Void> {
        return showManager.addTag(showId, tagId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
