/*
 * Handles broadcasts fired from episode notifications, and builds the PendingIntents that send
 * them. Each broadcast is handled in order: inject dependencies, stop if no user is logged in,
 * stop if there is no group id, then dispatch on the action. The actions show a group, remove one
 * notification or a whole group, or mark an episode watched. Mark-watched also removes its
 * notification. The companion methods set the same action strings and extras that onReceive reads
 * back.
 */
package com.cyvivia.domain.receiver

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.manager.EpisodeNotificationManager
import com.cyvivia.presentation.util.UriUtils

import javax.inject.Inject

import timber.log.Timber

class EpisodeNotificationReceiver : BroadcastReceiver() {

    @Inject lateinit var manager: EpisodeNotificationManager
    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var markEpisodeWatched: MarkEpisodeWatched
    @Inject lateinit var userManager: TVSFUserManager

    override fun onReceive(context: Context, intent: Intent) {
        TVSFApplication.component().inject(this)

        if (!userManager.isLoggedIn()) {
            // User isn't logged in. Do nothing.
            Timber.i("User is not logged in. Ignoring notification.")
            return
        }

        val action: String? = intent.action
        Timber.i("Received broadcast with action $action")

        // A missing extra reads as 0, and the check below treats 0 as no group. So 0 can never
        // work as a real group id.
        val groupId: Int = intent.getIntExtra("groupId", 0)
        Timber.i("Group id = $groupId")

        if (groupId == 0) {
            Timber.w("Received broadcast with no group id. Doing nothing.")
            return
        }

        // This when has no else branch, so a null or unknown action does nothing.
        when (action) {

            "displayNotificationForGroup" -> manager.displayNotificationForGroup(groupId)

            "deleteNotificationFromGroup" -> {
                // If the notification id extra is missing, 0 is passed on.
                manager.deleteNotificationFromGroup(groupId, intent.getIntExtra("notificationId", 0))
                analytics.logEpisodeNotificationDeleted()
            }

            "deleteGroup" -> {
                manager.deleteGroup(groupId)
                analytics.logEpisodeNotificationGroupDeleted()
            }

            "markEpisodeWatched" -> {
                // The cast gives null when the extra is absent. In that case only the notification
                // is removed.
                val episode: Episode? = intent.getSerializableExtra("episode") as Episode?
                if (episode != null) {
                    Timber.i("Marking episode ${episode.getId()} as watched.")

                    // This sets the flag on this object only. The stored change goes through
                    // markEpisodeWatched below.
                    episode.setWatched(true)

                    // Errors are caught by the error callback, so the analytics call after it runs
                    // whether or not marking succeeds.
                    markEpisodeWatched.execute(episode.getId())
                        .subscribe({ (Timber.i("Episode ${episode.getId()} marked watched.")) },
                            { Timber.w(it, "An error occurred while marking episode watched.") })

                    analytics.logEpisodeNotificationMarkedWatched(episode.getId())
                }

                // This runs even when no episode extra was found, so the notification is always
                // cleared.
                manager.deleteNotificationFromGroup(groupId, intent.getIntExtra("notificationId", 0))
            }

        }
    }

    companion object {

        /**
         * The request code and data URI are both the group id, so groups 3 and 4 get separate
         * PendingIntents. FLAG_CANCEL_CURRENT drops a matching old one, so the extras are always
         * fresh.
         */
        fun getPendingIntentToDisplayNotificationForGroup(context: Context, groupId: Int): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                groupId,
                Intent(context, EpisodeNotificationReceiver::class.java)
                    .setAction("displayNotificationForGroup")
                    .setData(UriUtils.buildNotificationGroupUri(groupId))
                    .putExtra("groupId", groupId),
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

        /**
         * The request code is the notification id. Two episodes in the same group share an action
         * and URI but still get separate PendingIntents, each carrying its own episode extra.
         */
        fun getPendingIntentToMarkEpisodeWatched(context: Context, groupId: Int, notificationId: Int, episode: Episode): PendingIntent {
            return PendingIntent.getBroadcast(
                context,
                notificationId,
                Intent(context, EpisodeNotificationReceiver::class.java)
                    .setAction("markEpisodeWatched")
                    .setData(UriUtils.buildNotificationGroupUri(groupId))
                    .putExtra("groupId", groupId)
                    .putExtra("notificationId", notificationId)
                    .putExtra("episode", episode),
                PendingIntent.FLAG_CANCEL_CURRENT
            )
        }

    }

}
