/*
 * Turns a stored group of episode notification records into system notifications, with show
 * posters loaded as large icons, and handles their dismissal. A group ID flows from
 * displayNotificationForGroup through the DAOs, which supply unwatched episodes, into
 * displayNotificationForEpisodes. That method either posts a summary plus one child per show, or a
 * single combined notification, depending on the atLeastNougat branch. The group ID serves as the
 * summary's notification ID and as a PendingIntent request code. activeNotifications records the
 * child IDs per group so that deleteNotificationFromGroup and deleteGroup can tell when the
 * summary should be cancelled.
 */
package com.cyvivia.notifications

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.TextUtils
import androidx.collection.SparseArrayCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.extensions.atLeastNougat
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.episodeoverview.EpisodeOverviewActivity
import com.cyvivia.main.MainActivity
import com.cyvivia.main.NavigationViewContainer
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.presentation.util.UriUtils
import com.cyvivia.showoverview.ShowOverviewActivity
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

@Singleton
class EpisodeNotificationManager @Inject constructor(
    private val context: Context,
    private val userManager: UserManager,
    internal var notificationManager: NotificationManagerCompat,
    private val episodeNotificationDao: EpisodeNotificationDao,
    private val episodeDao: EpisodeDao,
    private val userPreferences: UserPreferences,
    private val analytics: AnalyticsManager) {

    /**
     * Resources are read once at construction; the icon size is the target size for the Glide
     * poster load in displayNotification.
     */
    private val notificationColor = ContextCompat.getColor(context, R.color.md_cyan_500)
    private val iconWidth: Int = context.resources.getDimensionPixelSize(R.dimen.notification_icon_width)
    private val iconHeight: Int = context.resources.getDimensionPixelSize(R.dimen.notification_icon_height)

    /**
     * Maps each group ID to the child notification IDs posted for it. Only the first atLeastNougat
     * lambda adds entries, so groups shown through the other lambda are never tracked here.
     */
    private val activeNotifications = SparseArrayCompat<ArrayList<Int>>()

    fun displayNotificationForGroup(groupId: Int) {
        // Both a logged-in user and the episode notification preference are required; otherwise
        // nothing is loaded and the stored rows are left in place.
        if (!userManager.isLoggedIn() || !userPreferences.showEpisodeNotifications()) {
            Timber.i("Ignoring notification for groupId $groupId.")
            return
        }

        Timber.i("Displaying notification for groupId $groupId.")
        // Each stored row is resolved to its episode with first(), the results are collected into
        // one list, and first() on the outer stream makes the subscription finish after a single
        // emission. The DAO work runs on io and the notification work runs on the main thread.
        episodeNotificationDao.getByGroupId(groupId).flatMap { notificationList ->
            Observable.from(notificationList)
                    .flatMap { episodeDao.getEpisode(it.episodeId).first() }
                    .toList()
        }.first().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({ episodes ->
            // Filter out already watched episodes
            val episodesToDisplay = ArrayList<Episode>()
            for (episode in episodes) {
                if (!episode.watched) {
                    episodesToDisplay.add(episode)
                }
            }

            // The stored rows are deleted after display is attempted, even when every episode was
            // watched and nothing was shown, so a group can only be displayed from the DAO once.
            displayNotificationForEpisodes(groupId, episodesToDisplay)
            episodeNotificationDao.deleteGroup(groupId).subscribeOn(Schedulers.io()).subscribe({
                Timber.i("Deleted $it notifications for group $groupId")
            }, { e ->
                Timber.e(e, "An error occurred whiled deleting notifications for group $groupId")
            })
        }, { e -> Timber.e(e, "An error occurred while retrieving episodes for notifications.") })
    }

    private fun displayNotificationForEpisodes(groupId: Int, episodes: List<Episode>) {
        // Empty input posts nothing and logs no analytics.
        if (episodes.isEmpty()) {
            Timber.w("No episodes to display notification for. Weird.")
            return
        }
        Timber.i("Displaying notification for ${episodes.size} episodes.")

        // The list is created and stored on the first display for a group; later displays for the
        // same group append to the same list.
        val notificationIds: ArrayList<Int> = activeNotifications[groupId]
                ?: ArrayList<Int>().also { activeNotifications.put(groupId, it) }
        val episodeNumberFormat = userPreferences.episodeNumberFormat
        // Air date, the upcoming/recent choice and the schedule intent all come from the first
        // episode in input order, not the earliest one. For example, a first episode airing
        // tomorrow gives the "upcoming" header even if later entries have already aired.
        val firstEpisode = episodes[0]
        val airDate = firstEpisode.adjustedAirDate
        val isUpcoming = airDate.after(Date())
        // Both headers count episodes.size, which includes any watched entries that the loop below
        // skips.
        val upcomingHeader = context.resources.getQuantityString(R.plurals.num_upcoming_episodes, episodes.size, episodes.size)
        val recentHeader = context.resources.getQuantityString(R.plurals.num_recent_episodes, episodes.size, episodes.size)
        val scheduleIntent = getScheduleIntent(groupId, firstEpisode.id)

        // Example: input A1, B1, A2 gives {A: [A1, A2], B: [B1]}, keyed by seriesId. Because this
        // is a HashMap, the order in which shows are visited later is unspecified.
        val episodesByShowId = HashMap<Long, ArrayList<Episode>>() // for notifications split by show
        for (episode in episodes) {
            // Sanity check: Nobody likes watched episodes
            if (episode.watched) continue

            val showId = episode.seriesId
            val showEpisodes = episodesByShowId.getOrPut(showId) { ArrayList() }
            showEpisodes.add(episode)
        }
        // The first lambda posts an InboxStyle group summary plus one child notification per show.
        // The second posts one notification for the whole group.
        atLeastNougat({
            val notification = getNotificationBuilderBase()
            notification.setWhen(airDate.time)
            notification.setContentIntent(PendingIntent.getActivity(context, groupId, scheduleIntent,
                        PendingIntent.FLAG_CANCEL_CURRENT))
            notification.setContentTitle(if (isUpcoming) upcomingHeader else recentHeader)
            notification.setNumber(episodes.size)

            // Group notification to stack in shade
            val groupKey = groupId.toString()
            notification.setGroup(groupKey)
            notification.setGroupSummary(true)

            val deleteGroupIntent = Intent(context, EpisodeNotificationReceiver::class.java)
            deleteGroupIntent.action = "deleteGroup"
            deleteGroupIntent.putExtra("groupId", groupId)
            // The delete intent uses groupId as its request code, and FLAG_CANCEL_CURRENT replaces
            // any earlier broadcast intent registered under the same code.
            notification.setDeleteIntent(PendingIntent.getBroadcast(context, groupId, deleteGroupIntent, PendingIntent.FLAG_CANCEL_CURRENT))

            val groupStyle = NotificationCompat.InboxStyle()
            notification.setStyle(groupStyle)

            for (showEpisodes in episodesByShowId.values) {
                // Sorting makes the first element the lowest totalEpisodeNum, so the child ID and
                // the summary line both come from the show's earliest episode.
                showEpisodes.sortBy { it.totalEpisodeNum }
                val firstEpisodeForShow = showEpisodes[0]
                // The child's ID is the hash of that episode. It is also the request code for the
                // child's content, watched and delete intents, and it is what the receiver passes
                // back to deleteNotificationFromGroup.
                val notificationId = firstEpisodeForShow.hashCode()
                val showEpisodesNotification = buildNotificationForShowEpisodes(groupId, notificationId, scheduleIntent, showEpisodes)
                showEpisodesNotification.setGroup(groupKey)
                showEpisodesNotification.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)  // only the group summary alerts

                val deleteNotificationFromGroupIntent = Intent(context, EpisodeNotificationReceiver::class.java)
                deleteNotificationFromGroupIntent.action = "deleteNotificationFromGroup"
                deleteNotificationFromGroupIntent.putExtra("groupId", groupId)
                deleteNotificationFromGroupIntent.putExtra("notificationId", notificationId)
                showEpisodesNotification.setDeleteIntent(PendingIntent.getBroadcast(context, notificationId, deleteNotificationFromGroupIntent, PendingIntent.FLAG_CANCEL_CURRENT))

                val showTitle = "${firstEpisodeForShow.showTitle} • ${EpisodeDisplayUtils.getFormattedEpisodeTitle(firstEpisodeForShow, episodeNumberFormat)}"
                groupStyle.addLine(showTitle)
                // Posting happens in a Glide callback, so children can appear after the summary
                // that is posted synchronously below.
                displayNotification(notificationId, firstEpisodeForShow, showEpisodesNotification)
                // The ID is tracked as soon as the post is requested, before the poster load
                // finishes.
                notificationIds.add(notificationId)
            }
            notificationManager.notify(groupId, notification.build())
        }, {
            // Pre-Nougat: a single notification for the whole group.
            val notification: NotificationCompat.Builder
            // With one show, groupId doubles as the notification ID passed to the builder, so its
            // watched and overview intents carry groupId as notificationId.
            if (episodesByShowId.size == 1) {
                // All episodes for a single show. Theme notification by that single show
                val showEpisodes = episodesByShowId[episodes[0].seriesId]
                notification = buildNotificationForShowEpisodes(groupId, groupId, scheduleIntent, showEpisodes!!)
            } else {
                // All episodes across several shows
                // Basic notification w/ all episode names in big text
                val intents = listOf(scheduleIntent)
                notification = getNotificationBuilderBase()
                notification.setWhen(airDate.time)
                notification.setContentTitle(if (isUpcoming) upcomingHeader else recentHeader)
                notification.setNumber(episodes.size)
                // Content text joins the show titles with commas, e.g. "Show A, Show B", with no
                // separator after the last title.
                var contentText = StringBuilder()
                val bigText = NotificationCompat.InboxStyle()
                notification.setStyle(bigText)
                val iterator = episodesByShowId.entries.iterator()
                while (iterator.hasNext()) {
                    val showEpisodes = iterator.next().value
                    contentText.append(showEpisodes[0].showTitle)
                    if (iterator.hasNext()) contentText.append(", ")

                    if (showEpisodes.size > 1) {
                        // Multiple episodes for show
                        // EXAMPLE SHOW 3, 4, 5
                        val episodeLine = StringBuilder(showEpisodes[0].showTitle!!)
                        episodeLine.append(" ")
                        val episodeIterator = showEpisodes.listIterator()
                        while (episodeIterator.hasNext()) {
                            val episode = episodeIterator.next()
                            // For three episodes of one show, the line reads the title followed by
                            // "3, 4, 5" in whatever format episodeNumberFormat selects.
                            episodeLine.append(EpisodeDisplayUtils.getFormattedEpisodeNumber(episode, episodeNumberFormat))
                            if (episodeIterator.hasNext()) {
                                episodeLine.append(", ")
                            }
                        }
                        bigText.addLine(episodeLine)
                    } else {
                        // Just one episode
                        // EXAMPLE SHOW S01E05
                        val episode = showEpisodes[0]
                        val episodeLine = "${episode.showTitle} • ${EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, episodeNumberFormat)}"
                        bigText.addLine(episodeLine)
                    }
                }
                notification.setContentText(contentText)

                val intentsArray = intents.toTypedArray()
                // A single-intent activity stack under request code groupId, so it opens only the
                // schedule.
                notification.setContentIntent(PendingIntent.getActivities(context, groupId, intentsArray, PendingIntent.FLAG_CANCEL_CURRENT))
            }
            // The poster comes from the first input episode, so with several shows it belongs to
            // whichever show that episode is in.
            displayNotification(groupId, firstEpisode, notification)
        })

        // Every input episode ID is logged, joined with "|", e.g. "12|34".
        val ids = episodes.map { it.id }.joinToString("|")
        analytics.logEpisodeNotificationDisplayed(ids)
    }

    /**
     * Sorts the caller's list in place by totalEpisodeNum. The first episode then supplies the
     * title, air date, network and single-episode actions.
     */
    private fun buildNotificationForShowEpisodes(groupId: Int, notificationId: Int, scheduleIntent: Intent, episodes: ArrayList<Episode>): NotificationCompat.Builder {
        episodes.sortBy { it.totalEpisodeNum }
        val firstEpisode = episodes[0]
        val airDate = firstEpisode.adjustedAirDate
        val isUpcoming = airDate.after(Date())
        val episodeNumberFormat = userPreferences.episodeNumberFormat

        // Switch to show overview
        val intents = arrayListOf(scheduleIntent)
        val notification = getNotificationBuilderBase()
        notification.setContentTitle(firstEpisode.showTitle)
        notification.setWhen(airDate.time)

        val bigText: NotificationCompat.Style
        // The intents form a back stack for getActivities, where the last intent is the activity
        // shown. One episode opens EpisodeOverview over ShowOverview over MainActivity; several
        // episodes open ShowOverview over MainActivity.
        intents += getShowOverviewIntent(groupId, notificationId, firstEpisode.seriesId)
        if (episodes.size == 1) {
            // Only a single episode for the show, similar format to a single episode display
            bigText = NotificationCompat.BigTextStyle()
            notification.setStyle(bigText)

            val episodeNumber = EpisodeDisplayUtils.getFormattedEpisodeTitle(firstEpisode, episodeNumberFormat)
            notification.setContentText(episodeNumber)
            bigText.bigText(episodeNumber)
            // The network is the style's summary text in both branches.
            bigText.setSummaryText(firstEpisode.showNetwork)

            intents += getEpisodeOverviewIntent(groupId, notificationId, firstEpisode.id)
            // The watched action is only offered when the show has exactly one episode, since it
            // targets that single episode.
            val watchedIntent = EpisodeNotificationReceiver.getPendingIntentToMarkEpisodeWatched(context, groupId, notificationId, firstEpisode)
            notification.addAction(R.drawable.ic_check, context.getString(R.string.action_watched), watchedIntent)
        } else {
            val upcomingHeader = context.resources.getQuantityString(R.plurals.num_upcoming_episodes, episodes.size, episodes.size)
            val recentHeader = context.resources.getQuantityString(R.plurals.num_recent_episodes, episodes.size, episodes.size)
            // Here the content text is the count header rather than an episode title, and the
            // individual titles are listed as inbox lines.
            notification.setContentText(if (isUpcoming) upcomingHeader else recentHeader)
            notification.setNumber(episodes.size)
            // Multiple episodes for the show
            bigText = NotificationCompat.InboxStyle()
            notification.setStyle(bigText)

            bigText.setSummaryText(firstEpisode.showNetwork)
            for (episode in episodes) {
                bigText.addLine(EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, episodeNumberFormat))
            }
        }

        val intentsArray = intents.toTypedArray()
        // Keyed by notificationId, so each child keeps its own content intent instead of replacing
        // another child's.
        notification.setContentIntent(PendingIntent.getActivities(context, notificationId, intentsArray, PendingIntent.FLAG_CANCEL_CURRENT))
        notification.setStyle(bigText)
        return notification
    }

    private fun getNotificationBuilderBase(): NotificationCompat.Builder {
        // Every notification goes to the "episodes" channel ID. Because setOnlyAlertOnce is set,
        // re-posting an existing ID updates it without alerting again.
        val notification = NotificationCompat.Builder(context, "episodes")
                .setSmallIcon(R.drawable.ic_status_bar_notification)
                .setColor(notificationColor)
                .setOnlyAlertOnce(true)

        // Ringtone & Vibrate
        val ringtoneUri = userPreferences.notificationRingtoneUri
        // A custom sound is set only when a ringtone URI is stored; otherwise the builder's sound
        // is left untouched.
        if (!TextUtils.isEmpty(ringtoneUri)) {
            notification.setSound(Uri.parse(ringtoneUri))
        }
        // Defaults are applied only when vibration is enabled, so no default flags are set
        // otherwise.
        val defaults = if (userPreferences.shouldNotificationVibrate()) NotificationCompat.DEFAULT_VIBRATE else 0
        if (defaults != 0) {
            notification.setDefaults(defaults)
        }

        return notification
    }

    private fun getScheduleIntent(groupId: Int, episodeId: String): Intent {
        // The group-specific data URI makes intents for different groups unequal under Intent
        // comparison, which keeps their PendingIntents apart. SINGLE_TOP lets an existing
        // MainActivity at the top receive the intent instead of a new instance.
        return Intent(context, MainActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setData(UriUtils.buildNotificationGroupUri(groupId)) // tell the activity which group of notifications we're grabbing from
                .putExtra("fromNotification", true) // know that the activity was launched from a notification
                .putExtra("groupId", groupId) // the group of notifications this notification is a part of
                .putExtra("navigationItem", NavigationViewContainer.NavigationItem.SCHEDULE)
                .putExtra("scheduleEpisodeId", episodeId)
    }

    /**
     * Carries groupId and notificationId so the opened screen can report which notification
     * launched it.
     */
    private fun getShowOverviewIntent(groupId: Int, notificationId: Int, showId: Long): Intent {
        return Intent(context, ShowOverviewActivity::class.java)
                .putExtra("fromNotification", true)
                .putExtra("groupId", groupId)
                .putExtra("notificationId", notificationId)
                .putExtra(ShowOverviewActivity.EXTRA_SHOW_ID, showId)
    }

    /**
     * The episode ID is passed as a String, the same type as Episode.id.
     */
    private fun getEpisodeOverviewIntent(groupId: Int, notificationId: Int, episodeId: String): Intent {
        return Intent(context, EpisodeOverviewActivity::class.java)
                .putExtra("fromNotification", true) // know that the activity was launched from a notification
                .putExtra("groupId", groupId) // the group of notifications this notification is a part of
                .putExtra("notificationId", notificationId)
                .putExtra("episodeId", episodeId)
    }

    private fun displayNotification(notificationId: Int, episode: Episode, notification: NotificationCompat.Builder) {
        // The poster is center-cropped to the notification icon size. The notification is posted
        // from whichever callback fires, so a failed load still shows it, just without the large
        // icon.
        Glide.with(context)
                .asBitmap()
                .load(episode.showPosterUrl)
                .centerCrop()
                .into(object : CustomTarget<Bitmap>(iconWidth, iconHeight) {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Display the notification without the poster.
                        notificationManager.notify(notificationId, notification.build())
                    }

                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        notification.setLargeIcon(resource)
                        notificationManager.notify(notificationId, notification.build())
                    }

                    // Clearing needs no work because the bitmap has already been handed to the
                    // builder.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Nothing to do here, you're fine.
                    }
                })
    }

    fun deleteNotificationFromGroup(groupId: Int, notificationId: Int) {
        // The child is cancelled first, regardless of whether its ID is tracked.
        notificationManager.cancel(notificationId)

        val groupNotifications = activeNotifications[groupId]
        // An untracked or already empty group, such as one shown through the single-notification
        // lambda, has its summary cancelled straight away.
        if (groupNotifications == null || groupNotifications.isEmpty()) {
            Timber.i("No notifications left for group id $groupId")
            deleteGroup(groupId)
            return
        }

        // Only the first matching ID is removed. An unknown ID leaves the list and the summary
        // unchanged.
        if (groupNotifications.remove(notificationId)) {
            Timber.i("Notification $notificationId removed from group $groupId")
            if (groupNotifications.isEmpty()) {
                Timber.i("No more notifications for group. Deleting group.")
                deleteGroup(groupId)
            }
        }
    }

    fun deleteGroup(groupId: Int) {
        // Cancels the notification posted under groupId and forgets the group's child IDs. Child
        // notifications are not cancelled individually here.
        notificationManager.cancel(groupId)
        activeNotifications.remove(groupId)
    }
}
