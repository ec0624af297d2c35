/*
 * Updates a tag's name and color through the tag manager, subscribing on the IO scheduler and
 * delivering the updated Tag on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.manager.TagManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class UpdateTag @Inject constructor(private val tagManager: TagManager) {

    fun execute(tagId: Long, tag: String, color: String): Observable<Tag> {
        return tagManager.updateTag(tagId, tag, color)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
