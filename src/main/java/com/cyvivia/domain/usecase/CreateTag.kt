/*
 * Creates a tag from a name and a color string through the tag manager. Emits the created Tag on
 * Android's main thread, with subscription on the IO scheduler.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.manager.TagManager
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class CreateTag @Inject constructor(private val tagManager: TagManager) {

    fun execute(tag: String, color: String): Observable<Tag> {
        return tagManager.createTag(tag, color)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
    }
}
