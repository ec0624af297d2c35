/*
 * Marks every episode of a show watched through EpisodeManager. Each item it emits then adds the
 * show to the Trakt watched history. The work runs on io and results arrive on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkShowWatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager
) {
    fun execute(showId: Long) : Observable<Void> =
            episodeManager.markShowWatched(showId)
                    .doOnNext { traktSyncManager.addToWatchedHistory(showId, true) }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
