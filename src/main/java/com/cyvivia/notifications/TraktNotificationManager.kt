/*
 * Posts, updates and cancels the Android notifications for Trakt sync progress, sync completion,
 * authentication errors and sync errors, and implements the domain notification interface. Every
 * notification is built on the "alerts" channel with the same small icon and a cyan accent colour
 * that is resolved once and kept. Each kind uses its own fixed ID from Constants, so a repeated
 * show call replaces the posted notification in place and the matching hide or cancel call removes
 * that same entry. Progress notifications are ongoing and stay until their hide method runs.
 * Completion and error notifications dismiss themselves when tapped, and tapping an error
 * notification opens the auth screen or restarts the sync service that failed.
 */
package com.cyvivia.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.cyvivia.R
import com.cyvivia.presentation.util.Constants
import com.cyvivia.service.TraktListTagSyncIntentService
import com.cyvivia.service.TraktWatchedHistorySyncIntentService
import com.cyvivia.service.TraktWatchlistFavoriteSyncIntentService
import com.cyvivia.trakt.TraktAuthActivity

import java.math.BigDecimal
import java.math.RoundingMode

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class TraktNotificationManager @Inject constructor(
    private val context: Context,
    private val notificationManager: NotificationManagerCompat
) : com.cyvivia.domain.manager.TraktNotificationManager {

    /**
     * Resolved once at construction from the injected context and reused by every builder below.
     */
    private val notificationColor = ContextCompat.getColor(context, R.color.md_cyan_500)

    /**
     * Cancels the auth error and the three sync error IDs, the same IDs that the error methods
     * below post under. Cancelling an ID that is not showing has no effect.
     */
    override fun hideAllErrorNotifications() {
        notificationManager.cancel(Constants.NOTIFICATION_TRAKT_AUTH_ERROR)
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHLIST_ERROR)
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY_ERROR)
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_LIST_ERROR)
    }

    /**
     * Tapping opens TraktAuthActivity through a PendingIntent with request code
     * REQUEST_AUTH_TRAKT. FLAG_UPDATE_CURRENT lets a repeated call reuse any matching
     * PendingIntent that already exists and refresh its extras rather than create a second one.
     */
    override fun showAuthenticationErrorNotification() {
        val intent = Intent(context, TraktAuthActivity::class.java)
        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(context.getString(R.string.notif_title_trakt_auth_error))
            .setContentText(context.getString(R.string.notif_msg_trakt_auth_error))
            .setColor(notificationColor)
            .setContentIntent(
                PendingIntent.getActivity(
                    context,
                    Constants.REQUEST_AUTH_TRAKT,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)

        notificationManager.notify(Constants.NOTIFICATION_TRAKT_AUTH_ERROR, notification.build())
    }

    /**
     * The percentage text and the bar both come from max and progress. For example, progress 45 of
     * max 120 gives 37.5, which HALF_DOWN rounds to "37".
     */
    override fun showWatchedHistorySyncNotification(max: Int, progress: Int) {
        // max must be non-zero. Dividing by 0 gives NaN or infinity, and the BigDecimal(Double)
        // constructor throws NumberFormatException for those values.
        val total = BigDecimal(progress.toDouble() / max * 100)
            .setScale(0, RoundingMode.HALF_DOWN)
            .toPlainString()

        // setOngoing keeps the user from swiping it away, so it stays until
        // hideWatchedHistorySyncNotification cancels the same ID.
        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(context.getString(R.string.notif_title_syncing_trakt_watched_history))
            .setContentText(context.getString(R.string.notif_msg_total_synced, total))
            .setProgress(max, progress, false)
            .setColor(notificationColor)
            .setOngoing(true)

        notificationManager.notify(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY, notification.build())
    }

    /**
     * Must be called when the sync ends, because the ongoing progress notification cannot be
     * dismissed any other way.
     */
    override fun hideWatchedHistorySyncNotification() {
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY)
    }

    /**
     * The message is set twice: as content text, which is cut to one line when the notification is
     * collapsed, and as BigTextStyle text, which shows in full when it is expanded.
     */
    override fun showInitialWatchedHistorySyncCompleteNotification() {
        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_initial_trakt_watched_history_sync_complete_title
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_title_initial_trakt_watched_history_sync_complete_message
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.notif_title_initial_trakt_watched_history_sync_complete_message
                    )
                )
            )
            .setColor(notificationColor)
            .setAutoCancel(true)

        notificationManager.notify(
            Constants.NOTIFICATION_INITIAL_TRAKT_WATCHED_HISTORY_SYNC_COMPLETE,
            notification.build()
        )
    }

    /**
     * Tapping restarts TraktWatchedHistorySyncIntentService. The three sync error methods all use
     * request code 0, but their intents target different service classes, so their PendingIntents
     * do not replace one another.
     */
    override fun showWatchedHistorySyncErrorNotification() {
        val intent = Intent(context, TraktWatchedHistorySyncIntentService::class.java)

        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_trakt_watched_history_sync_error
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_msg_trakt_watched_history_sync_error
                )
            )
            .setColor(notificationColor)
            .setContentIntent(
                PendingIntent.getService(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)

        notificationManager.notify(
            Constants.NOTIFICATION_SYNCING_TRAKT_WATCHED_HISTORY_ERROR,
            notification.build()
        )
    }

    /**
     * Even when indeterminate is true, the percentage text is still computed from max and
     * progress, so max must still be non-zero to avoid the BigDecimal exception.
     */
    override fun showWatchlistSyncNotification(max: Int, progress: Int, indeterminate: Boolean) {
        val total = BigDecimal(progress.toDouble() / max * 100)
            .setScale(0, RoundingMode.HALF_DOWN)
            .toPlainString()

        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(R.string.notif_title_syncing_trakt_watchlist)
            )
            .setContentText(context.getString(R.string.notif_msg_total_synced, total))
            .setProgress(max, progress, indeterminate)
            .setColor(notificationColor)
            .setOngoing(true)

        notificationManager.notify(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHLIST, notification.build())
    }

    /**
     * Cancels only the ongoing watchlist progress notification. The watchlist completion and error
     * notifications use other IDs.
     */
    override fun hideWatchlistSyncNotification() {
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHLIST)
    }

    /**
     * Follows the same collapsed and expanded text pattern as the initial watched history
     * completion notification, under its own ID.
     */
    override fun showInitialWatchlistSyncCompleteNotification() {
        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_initial_trakt_watchlist_sync_complete_title
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_title_initial_trakt_watchlist_sync_complete_message
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.notif_title_initial_trakt_watchlist_sync_complete_message
                    )
                )
            )
            .setColor(notificationColor)
            .setAutoCancel(true)

        notificationManager.notify(
            Constants.NOTIFICATION_INITIAL_TRAKT_WATCHLIST_SYNC_COMPLETE,
            notification.build()
        )
    }

    /**
     * Tapping restarts TraktWatchlistFavoriteSyncIntentService with request code 0 and
     * FLAG_UPDATE_CURRENT.
     */
    override fun showWatchlistSyncErrorNotification() {
        val intent = Intent(context, TraktWatchlistFavoriteSyncIntentService::class.java)

        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_trakt_watchlist_sync_error
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_msg_trakt_watchlist_sync_error
                )
            )
            .setColor(notificationColor)
            .setContentIntent(
                PendingIntent.getService(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)

        // Posted under the watchlist error ID, which hideAllErrorNotifications also cancels.
        notificationManager.notify(Constants.NOTIFICATION_SYNCING_TRAKT_WATCHLIST_ERROR, notification.build())
    }

    /**
     * Uses the same percentage rounding and the same non-zero max requirement as the watchlist
     * variant, posted under NOTIFICATION_SYNCING_TRAKT_LISTS.
     */
    override fun showListSyncNotification(max: Int, progress: Int, indeterminate: Boolean) {
        val total = BigDecimal(progress.toDouble() / max * 100)
            .setScale(0, RoundingMode.HALF_DOWN)
            .toPlainString()

        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(R.string.notif_title_syncing_trakt_lists)
            )
            .setContentText(context.getString(R.string.notif_msg_total_synced, total))
            .setProgress(max, progress, indeterminate)
            .setColor(notificationColor)
            .setOngoing(true)

        notificationManager.notify(Constants.NOTIFICATION_SYNCING_TRAKT_LISTS, notification.build())
    }

    /**
     * Cancels only the list progress ID, not the list completion or list error notifications.
     */
    override fun hideListSyncNotification() {
        notificationManager.cancel(Constants.NOTIFICATION_SYNCING_TRAKT_LISTS)
    }

    override fun showInitialListSyncCompleteNotification() {
        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_initial_trakt_list_sync_complete_title
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_title_initial_trakt_list_sync_complete_message
                )
            )
            .setStyle(
                NotificationCompat.BigTextStyle().bigText(
                    context.getString(
                        R.string.notif_title_initial_trakt_list_sync_complete_message
                    )
                )
            )
            .setColor(notificationColor)
            .setAutoCancel(true)

        notificationManager.notify(
            Constants.NOTIFICATION_INITIAL_TRAKT_LIST_SYNC_COMPLETE,
            notification.build()
        )
    }

    /**
     * Tapping restarts TraktListTagSyncIntentService.
     */
    override fun showListSyncErrorNotification() {
        val intent = Intent(context, TraktListTagSyncIntentService::class.java)

        val notification = NotificationCompat.Builder(context, "alerts")
            .setSmallIcon(R.drawable.ic_status_bar_notification)
            .setContentTitle(
                context.getString(
                    R.string.notif_title_trakt_list_sync_error
                )
            )
            .setContentText(
                context.getString(
                    R.string.notif_msg_trakt_list_sync_error
                )
            )
            .setColor(notificationColor)
            .setContentIntent(
                PendingIntent.getService(
                    context,
                    0,
                    intent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            )
            .setAutoCancel(true)

        // Posted under NOTIFICATION_SYNCING_TRAKT_LIST_ERROR, one of the IDs that
        // hideAllErrorNotifications clears.
        notificationManager.notify(Constants.NOTIFICATION_SYNCING_TRAKT_LIST_ERROR, notification.build())
    }
}
