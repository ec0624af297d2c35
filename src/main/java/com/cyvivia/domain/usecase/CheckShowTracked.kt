/*
 * Emits whether a show counts as tracked, based on whether it is stored, is a favorite, or has
 * show tags. Unlike the sibling use cases it sets no schedulers, so threading is left to the
 * caller.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.ShowDao
import com.cyvivia.data.database.ShowTagDao
import javax.inject.Inject
import rx.Observable

class CheckShowTracked @Inject constructor(private val showTagDao: ShowTagDao, private val showDao: ShowDao) {
    fun execute(showId: Long): Observable<Boolean> {
        return showDao.get(showId)
                .flatMap { show ->
                    return@flatMap when {
                        show == null -> Observable.just(false)
                        show.favorite -> Observable.just(true)
                        else -> showTagDao.getAllByShowId(showId)
                                .map { tags -> tags.isNotEmpty() }
                    }
                }
    }
}
