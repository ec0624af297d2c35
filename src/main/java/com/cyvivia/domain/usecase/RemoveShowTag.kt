/*
 * Removes a tag from a show through the show manager, subscribing on the IO scheduler and
 * delivering the result on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.ShowManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class RemoveShowTag @Inject constructor(
    private val showManager: ShowManager
) {

    fun execute(showId: Long, tagId: Long): Observable<Void> {
        return showManager.removeTag(showId, tagId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
