/*
 * Ignores the emitted Int and passes the manager its synced flag plus a lambda that posts one
 * unwatched event for the whole episodeIds list.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

class MarkEpisodesUnwatchedAction(private val manager: EpisodeManager, private val synced: Boolean,
                                  private val episodeIds: List<String>) : Action1<Int?> {

    override fun call(integer: Int?) {
        manager.doPostEpisodeUpdateOperation(synced) {
            manager.firebaseEventManager.postEpisodesUnwatchedEvent(episodeIds)
        }
    }
}
