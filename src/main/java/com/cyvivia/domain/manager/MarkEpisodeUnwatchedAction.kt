/*
 * Ignores the emitted Int and passes the manager its synced flag plus a lambda that posts an
 * unwatched event for the stored episodeId.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

class MarkEpisodeUnwatchedAction(private val manager: EpisodeManager, private val synced: Boolean,
                                 private val episodeId: String) : Action1<Int?> {

    override fun call(integer: Int?) {
        manager.doPostEpisodeUpdateOperation(synced) {
            manager.firebaseEventManager.postEpisodeUnwatchedEvent(episodeId)
        }
    }
}
