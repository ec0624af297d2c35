/*
 * Reports that the action's show was marked unwatched through the manager's firebaseEventManager.
 */
package com.cyvivia.domain.manager

internal class ShowUnwatchedPostCallback(private val action: ShowUnwatchedUpdateAction) : () -> Unit {

	override fun invoke() {
		action.manager.firebaseEventManager.postShowUnwatchedEvent(action.showId)
	}
}
