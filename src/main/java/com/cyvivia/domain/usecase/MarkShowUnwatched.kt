/*
 * Clears the watched state of a whole show through EpisodeManager. Each item it emits removes the
 * show from the Trakt watched history, so a completion with no items skips Trakt. The work runs on
 * io and results arrive on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkShowUnwatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager
) {
    fun execute(showId: Long) : Observable<Void> =
                episodeManager.markShowUnwatched(showId)
                        .doOnNext {
                            traktSyncManager.deleteFromWatchedHistory(showId, true)
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
}
