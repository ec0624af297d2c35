/*
 * Reports a tag removal for the action's episodeId and tagId through the manager's
 * firebaseEventManager.
 */
package com.cyvivia.domain.manager

internal class RemoveTagPostCallback(private val action: RemoveTagUpdateAction) : () -> Unit {

	override fun invoke() {
		action.manager.firebaseEventManager.postEpisodeTagRemovedEvent(action.episodeId, action.tagId)
	}
}
