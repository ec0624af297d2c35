/*
 * Ignores the emitted Int and passes synced and a RemoveTagPostCallback for this action to
 * doPostEpisodeUpdateOperation.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

internal class RemoveTagUpdateAction(val manager: EpisodeManager, val synced: Boolean, val episodeId: String, val tagId: Long) : Action1<Int> {

	override fun call(value: Int?) {
		manager.doPostEpisodeUpdateOperation(synced, RemoveTagPostCallback(this))
	}
}
