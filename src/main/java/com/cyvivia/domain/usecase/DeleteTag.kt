/*
 * Deletes one tag by id through the tag manager. Subscribes on the IO scheduler and delivers the
 * Void result on Android's main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.TagManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class DeleteTag @Inject constructor(private val tagManager: TagManager) {

    fun execute(tagId: Long): Observable<Void> {
        return tagManager.deleteTag(tagId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
