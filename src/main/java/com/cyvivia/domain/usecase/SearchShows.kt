/*
 * Runs a show search only after unsynced user data has been uploaded, recording the query as a
 * recent search along the way and returning the remote results on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.api.model.RecentSearch
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.service.ShowService
import com.cyvivia.data.database.RecentSearchDao
import javax.inject.Inject
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class SearchShows @Inject constructor(
    private val uploadUnsyncedUserData: UploadUnsyncedUserData,
    private val showService: ShowService,
    private val recentSearchDao: RecentSearchDao
) {

    fun execute(query: String): Observable<List<Show>> {
        // Each item from the upload step saves a recent search stamped with the current time; that
        // save is subscribed on its own on the IO scheduler and is not awaited before the search
        // starts. If the upload step errors, neither the save nor the search happens.
        return uploadUnsyncedUserData.execute().doOnNext {
            val recentSearch = RecentSearch()
            recentSearch.query = query
            recentSearch.timestamp = System.currentTimeMillis()
            recentSearchDao
                .save(recentSearch)
                .subscribeOn(Schedulers.io())
                .subscribe()
        }.flatMap { showService.searchShows(query).subscribeOn(Schedulers.io()) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
