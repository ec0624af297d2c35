/*
 * Handles broadcasts fired from episode notifications: showing a group, dismissing a group,
 * dismissing one notification, and marking an episode watched from its notification. The companion
 * object builds the PendingIntents, and onReceive reads back the same action strings and extras
 * ("groupId", "notificationId", "episode"), so the two sides must change together. A broadcast is
 * dropped unless the user is logged in and the intent carries a non-zero group id. The work is
 * passed to the injected notification manager, the watched use case and analytics.
 */
package com.cyvivia.notifications

import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.presentation.util.UriUtils
import com.cyvivia.user.UserManager
import java.io.Serializable
import javax.inject.Inject
import timber.log.Timber

/**
 * BroadcastReceiver for Episode Notification actions.
 *
 * This can receive PendingIntent requests to display a notification for a group, delete a group of notifications,
 * mark an episode watched, and delete a single notification.
 *
 */
class EpisodeNotificationReceiver() : BroadcastReceiver() {

    @Inject
    lateinit var manager: EpisodeNotificationManager
    @Inject
    lateinit var markEpisodeWatched: MarkEpisodeWatched
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var analytics: AnalyticsManager

    override fun onReceive(context: Context, intent: Intent) {
        // Injection must come first, because the lateinit fields below throw if they are read
        // before it.
        TVSFApplication.component().inject(this)

        if (!userManager.isLoggedIn()) {
            Timber.i("User is not logged in. Ignoring notification.")
            return
        }

        val action = intent.action
        Timber.i("Received broadcast with action $action")

        val groupId = intent.getIntExtra("groupId", 0)
        Timber.i("Group id = $groupId")
        // Zero is the default that getIntExtra returns for a missing extra, so a real group id of
        // 0 would also be rejected here.
        if (groupId == 0) {
            Timber.w("Received broadcast with no group id. Doing nothing.")
            return
        }

        when (action) {
            "displayNotificationForGroup" -> {
                manager.displayNotificationForGroup(groupId)
            }

            "deleteGroup" -> {
                manager.deleteGroup(groupId)
                analytics.logEpisodeNotificationGroupDeleted()
            }

            "markEpisodeWatched" -> {
                val episode: Episode? = intent.getSerializableExtra("episode") as Episode?
                if (episode != null) {
                    Timber.i("Marking episode ${episode.id} as watched.")
                    // This only changes the copy deserialized from the intent; the stored state is
                    // updated through the use case below.
                    episode.watched = true
                    markEpisodeWatched.execute(episode.id)
                            .subscribe(
                                    {
                                        Timber.i("Episode ${episode.id} marked watched.")
                                    },
                                    { throwable ->
                                        Timber.w(throwable, "An error occurred while marking episode watched.")
                                    }
                            )
                    // This is logged straight after subscribing, without waiting for the success
                    // or error callback.
                    analytics.logEpisodeNotificationMarkedWatched(episode.id)
                }

                // This runs even when the intent has no episode, so the tapped notification is
                // removed either way; a missing id falls back to 0.
                val notificationId = intent.getIntExtra("notificationId", 0)
                manager.deleteNotificationFromGroup(groupId, notificationId)
            }

            "deleteNotificationFromGroup" -> {
                val notificationId = intent.getIntExtra("notificationId", 0)
                manager.deleteNotificationFromGroup(groupId, notificationId)
                analytics.logEpisodeNotificationDeleted()
            }

            else -> {
                // Do nothing.
            }
        }
    }

    companion object {
        /**
         * Returns a [PendingIntent] that broadcasts the "displayNotificationForGroup" action to this receiver.
         */
        fun getPendingIntentToDisplayNotificationForGroup(context: Context, groupId: Int): PendingIntent {
            // Android matches PendingIntents by request code, action, data and component but not
            // by extras, so the group URI and request code keep one group's intent from replacing
            // another's.
            val intent = Intent(context, EpisodeNotificationReceiver::class.java)
                    .setAction("displayNotificationForGroup")
                    .setData(UriUtils.buildNotificationGroupUri(groupId))
                    .putExtra("groupId", groupId)

            // FLAG_CANCEL_CURRENT cancels an earlier matching PendingIntent for this group so that
            // the new extras take effect.
            return PendingIntent.getBroadcast(context, groupId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        }

        /**
         * Returns a [PendingIntent] that broadcasts the "markEpisodeWatched" action to this receiver.
         */
        fun getPendingIntentToMarkEpisodeWatched(context: Context, groupId: Int, notificationId: Int, episode: Episode): PendingIntent {
            val intent = Intent(context, EpisodeNotificationReceiver::class.java)
                    .setAction("markEpisodeWatched")
                    .setData(UriUtils.buildNotificationGroupUri(groupId))
                    .putExtra("groupId", groupId)
                    .putExtra("notificationId", notificationId)
                    .putExtra("episode", episode as Serializable)

            // Using the notification id as the request code gives each notification in a group its
            // own PendingIntent, since they all share the same group URI.
            return PendingIntent.getBroadcast(context, notificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT)
        }
    }
}
