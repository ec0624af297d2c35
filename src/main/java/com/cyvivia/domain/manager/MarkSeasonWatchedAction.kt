/*
 * Ignores the emitted Int and passes the manager its synced flag plus a lambda that posts a
 * season-watched event for the stored showId and season.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

class MarkSeasonWatchedAction(private val manager: EpisodeManager, private val synced: Boolean,
                              private val showId: Long, private val season: Int) : Action1<Int?> {

    override fun call(integer: Int?) {
        manager.doPostEpisodeUpdateOperation(synced) {
            manager.firebaseEventManager.postSeasonWatchedEvent(showId, season)
        }
    }
}
