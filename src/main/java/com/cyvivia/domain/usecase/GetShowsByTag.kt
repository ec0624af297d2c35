/*
 * Looks up shows carrying a tag by passing only the tag's id to ShowDao, with the query subscribed
 * on the I/O scheduler and its lists observed on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.ShowDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetShowsByTag @Inject constructor(private val showDao: ShowDao) {
    fun execute(tag: Tag): Observable<List<Show>> {
        return showDao.getShowsWithTag(tag.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
