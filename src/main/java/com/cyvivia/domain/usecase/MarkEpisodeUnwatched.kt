/*
 * Clears one episode's watched state through EpisodeManager. Each item it emits removes that
 * episode, wrapped in a one-element list, from the Trakt watched history. The work runs on io and
 * results arrive on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkEpisodeUnwatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager
) {
    fun execute(episodeId: String) : Observable<Void> =
            episodeManager.markEpisodeUnwatched(episodeId)
                    .doOnNext {
                        traktSyncManager.deleteFromWatchedHistory(listOf(episodeId), true)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
