/*
 * Ignores the emitted Int and passes the manager its synced flag plus a lambda that posts an
 * aired-watched event for showId.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

class MarkAiredWatchedAction(private val manager: EpisodeManager, private val synced: Boolean,
                             private val showId: Long) : Action1<Int?> {

    override fun call(integer: Int?) {
        manager.doPostEpisodeUpdateOperation(synced) { manager.firebaseEventManager.postAiredWatchedEvent(showId) }
    }
}
