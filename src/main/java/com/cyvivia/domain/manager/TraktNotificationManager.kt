/*
 * Declares the notification calls used around Trakt sync. The watchlist, watched history and list
 * syncs each have progress, error and hide calls. There is also an authentication error call, one
 * call that hides all errors, and initial-sync-complete messages.
 */
package com.cyvivia.domain.manager

interface TraktNotificationManager {
    fun showAuthenticationErrorNotification()
    /**
     * Passing indeterminate as true asks for progress without a known amount; it is false by
     * default.
     */
    fun showWatchlistSyncNotification(max: Int, progress: Int, indeterminate: Boolean = false)
    fun showWatchlistSyncErrorNotification()
    fun hideWatchlistSyncNotification()
    fun showWatchedHistorySyncNotification(max: Int, progress: Int)
    fun showWatchedHistorySyncErrorNotification()
    fun hideWatchedHistorySyncNotification()
    fun showListSyncNotification(max: Int, progress: Int, indeterminate: Boolean = false)
    fun showListSyncErrorNotification()
    fun hideListSyncNotification()
    fun hideAllErrorNotifications()
    fun showInitialWatchlistSyncCompleteNotification()
    fun showInitialWatchedHistorySyncCompleteNotification()
    fun showInitialListSyncCompleteNotification()
}
