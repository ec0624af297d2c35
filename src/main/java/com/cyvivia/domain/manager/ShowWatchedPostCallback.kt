/*
 * Reports that the action's show was marked watched through the manager's firebaseEventManager.
 */
package com.cyvivia.domain.manager

internal class ShowWatchedPostCallback(private val action: ShowWatchedUpdateAction) : () -> Unit {

	override fun invoke() {
		action.manager.firebaseEventManager.postShowWatchedEvent(action.showId)
	}
}
