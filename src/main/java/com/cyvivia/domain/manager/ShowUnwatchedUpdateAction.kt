/*
 * Ignores the emitted Int and passes synced and a ShowUnwatchedPostCallback to
 * doPostEpisodeUpdateOperation.
 */
package com.cyvivia.domain.manager

import rx.functions.Action1

internal class ShowUnwatchedUpdateAction(val manager: EpisodeManager, val synced: Boolean, val showId: Long) : Action1<Int> {

	override fun call(value: Int?) {
		manager.doPostEpisodeUpdateOperation(synced, ShowUnwatchedPostCallback(this))
	}
}
