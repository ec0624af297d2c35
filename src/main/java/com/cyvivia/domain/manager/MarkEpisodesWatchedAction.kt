/*
 * Ignores the emitted Int and passes the manager its synced flag plus a lambda that posts one
 * watched event for the whole episodeIds list.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

class MarkEpisodesWatchedAction(private val manager: EpisodeManager, private val synced: Boolean,
                                private val episodeIds: List<String>) : Action1<Int?> {

    override fun call(integer: Int?) {
        manager.doPostEpisodeUpdateOperation(synced) { manager.firebaseEventManager.postEpisodesWatchedEvent(episodeIds) }
    }
}
