/*
 * Marks all aired episodes of a show as watched through EpisodeManager. Each item that update
 * emits then starts a separate background read of the show's aired episodes, and their ids go to
 * TraktSyncManager. The Trakt step has its own subscription, so a failure there is only logged and
 * never reaches the caller's stream.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.TraktSyncManager
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import javax.inject.Inject

class MarkAiredWatched @Inject constructor(
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager,
        private val episodeDao: EpisodeDao
) {
    /**
     * first() takes a single snapshot of the DAO result, so the inner subscription ends after one
     * list. The inner read runs on io, independently of the outer chain, which delivers on the
     * main thread. If the manager completes without emitting, no Trakt push happens.
     */
    fun execute(showId: Long): Observable<Void> =
            episodeManager.markAiredWatched(showId)
                    .doOnNext {
                        // Push the ids of all aired episodes of the show to the Trakt watched history
                        episodeDao.getAiredEpisodes(showId)
                                .first()
                                .flatMap { episodes -> Observable.from(episodes).map { it.id }.toList() }
                                .subscribeOn(Schedulers.io())
                                .subscribe(
                                        { episodeIds ->
                                            traktSyncManager.addToWatchedHistory(episodeIds, true, true)
                                        },
                                        { e ->
                                            Timber.w(e, "An error occurred while retrieving aired episodes.")
                                        }
                                )
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
}
