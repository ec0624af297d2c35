/*
 * Emits the recent searches the DAO returns for the given limit, querying on the IO scheduler and
 * delivering the list on the Android main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.RecentSearch
import com.cyvivia.data.database.RecentSearchDao

import javax.inject.Inject

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetRecentSearches @Inject constructor(private val recentSearchDao: RecentSearchDao) {

    fun execute(limit: Int): Observable<List<RecentSearch>> {
        return recentSearchDao.get(limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
