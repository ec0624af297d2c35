/*
 * Marks one season of a show watched through EpisodeManager. Each item that update emits adds the
 * same show and season to the Trakt watched history. The work runs on io and results are delivered
 * on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkSeasonWatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager
) {
    fun execute(showId: Long, season: Int): Observable<Void> =
            episodeManager.markSeasonWatched(showId, season)
                    .doOnNext { traktSyncManager.addToWatchedHistory(showId, season, true) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
