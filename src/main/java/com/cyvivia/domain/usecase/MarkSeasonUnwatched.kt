/*
 * Clears the watched state of one season of a show through EpisodeManager. Only if that update
 * emits an item is the same show and season removed from the Trakt watched history. The work runs
 * on io and results are observed on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkSeasonUnwatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager
) {
    fun execute(showId: Long, season: Int) : Observable<Void> =
            episodeManager.markSeasonUnwatched(showId, season)
                    .doOnNext {
                        traktSyncManager.deleteFromWatchedHistory(showId, season, true)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
