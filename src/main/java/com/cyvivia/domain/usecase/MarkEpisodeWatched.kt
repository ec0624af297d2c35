/*
 * Marks one episode watched through EpisodeManager. For each emitted item it first posts an
 * EpisodeWatchedEvent on the EventBus, then adds the episode to the Trakt watched history. The
 * work runs on io and results are delivered on the main thread.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.event.EpisodeWatchedEvent
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import javax.inject.Inject

class MarkEpisodeWatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager,
        private val eventBus: EventBus
) {
    fun execute(episodeId: String) : Observable<Void> =
            episodeManager.markEpisodeWatched(episodeId)
                    .doOnNext { eventBus.post(EpisodeWatchedEvent(episodeId)) }
                    .doOnNext {
                        // The first boolean is false here, while MarkAiredWatched passes true for
                        // both flags.
                        traktSyncManager.addToWatchedHistory(listOf(episodeId), false, true)
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
