/*
 * Reads the show tag DAO's all observable and delivers the list of ShowTag values on the main
 * thread after subscribing on the IO scheduler.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.database.ShowTagDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetAllShowTags @Inject constructor(private val showTagDao: ShowTagDao) {
    fun execute(): Observable<List<ShowTag>> {
        return showTagDao.all
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
