/*
 * Runs three Trakt sync steps in order: watchlist to favorites, lists to tags, then watched
 * history, each starting only if the step before emitted true.
 */
package com.cyvivia.domain.usecase

import com.cyvivia.domain.manager.TraktSyncManager
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable

@Singleton
class SyncTraktData @Inject constructor(val traktSyncManager: TraktSyncManager) {

    fun execute(): Observable<Boolean> {
        return traktSyncManager.syncWatchlistWithFavorites()
            .flatMap {
                // A false result skips the remaining steps and passes false through to the end.
                return@flatMap if (it) traktSyncManager.syncListsWithTags() else Observable.just(false)
            }
            .flatMap {
                return@flatMap if (it) traktSyncManager.syncWatchedHistory() else Observable.just(false)
            }
    }
}
