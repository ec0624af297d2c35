package com.cyvivia.presentation.manager

import android.annotation.SuppressLint
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.support.v4.util.SparseArrayCompat
import android.text.TextUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.request.animation.GlideAnimation
import com.bumptech.glide.request.target.SimpleTarget
import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.EpisodeDao
import com.cyvivia.data.database.EpisodeNotificationDao
import com.cyvivia.domain.receiver.EpisodeNotificationReceiver
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.ui.activity.EpisodeOverviewActivity
import com.cyvivia.presentation.ui.activity.MainActivity
import com.cyvivia.presentation.ui.activity.ShowOverviewActivity
import com.cyvivia.presentation.ui.container.NavigationViewContainer
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.UriUtils

import java.util.Collections
import java.util.Date
import java.util.HashMap

import javax.inject.Inject
import javax.inject.Singleton

import jp.wasabeef.glide.transformations.CropTransformation

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class EpisodeNotificationManager @Inject constructor(
      private val context: Context
    , private val userManager: TVSFUserManager
    , internal  var notificationManager: NotificationManagerCompat
    , internal val episodeNotificationDao: EpisodeNotificationDao
    , internal val episodeDao: EpisodeDao
    , private val userPreferences: UserPreferences
    , private val analytics: AnalyticsManager
) {

    private val notificationColor : Int = ContextCompat.getColor(context, R.color.md_cyan_500)

    private val iconWidth : Int = context.resources.getDimensionPixelSize(R.dimen.notification_icon_width)

    private val iconHeight : Int = context.resources.getDimensionPixelSize(R.dimen.notification_icon_height)

    /**
     * Maps a group id to the ids of the per-show child notifications posted under it. It is held
     * only in memory, so entries are gone after the process restarts. Below API 24 a group's list
     * is created but never filled.
     */
    private val activeNotifications : SparseArrayCompat<ArrayList<Int>> = SparseArrayCompat<ArrayList<Int>>()

    // Notification Deletion

    /**
     *
     * Deletes the notification with the specified [notificationId] that belongs to the group
     * with the [groupId] specified.
     *
     */
    fun deleteNotificationFromGroup(groupId: Int, notificationId : Int) {
        notificationManager.cancel(notificationId)
        val notificationIds = activeNotifications[groupId]

        // A group with no tracked children (unknown, already cleared, or filled below API 24) is
        // cancelled outright. That also removes the single notification that was posted under
        // groupId.
        if (notificationIds == null || notificationIds.isEmpty()) {
            Timber.i("No notifications left for group id $groupId")
            deleteGroup(groupId)

        } else if (notificationIds.remove(notificationId)) {
            // Removing the last tracked child also cancels the summary, so an empty summary is
            // never left showing.
            Timber.i("Notification $notificationId removed from group $groupId")
            if (notificationIds.isEmpty()) {
                Timber.i("No more notifications for group. Deleting group.")
                deleteGroup(groupId)
            }
        }
    }

    /**
     *
     * Deletes the specified [groupId] and clears all active notifications associated with it.
     *
     */
    fun deleteGroup(groupId : Int) {
        // This works because the group summary (API 24+) and the single combined notification
        // (below API 24) are both posted with groupId as their notification id.
        notificationManager.cancel(groupId)
        activeNotifications.remove(groupId)
    }

    /**
     *
     * Displays all notifications stored in the [EpisodeNotificationDao] for the
     * specified [groupId].
     *
     * If [UserPreferences.showEpisodeNotifications] is `false` or the current user is not logged
     * in, the request to display is ignored and the data is not removed from the persistent store.
     *
     */
    fun displayNotificationForGroup(groupId: Int) {

        // Returns before the DAO is read, so the stored rows remain and a later call can still
        // show them.
        if (!userManager.isLoggedIn || !userPreferences.showEpisodeNotifications()) {
            Timber.i("Ignoring notification for groupId $groupId.")
            return
        }

        Timber.i("Displaying notification for groupId $groupId.")

        // The outer first() completes after one emission, so the subscription ends. Each stored
        // row is turned into its episode by taking the first value of that episode's query.
        episodeNotificationDao.getByGroupId(groupId)

                // resolve each stored notification to its episode
                .flatMap { notifications ->
                    Observable.from(notifications)
                            .flatMap { notification ->
                                episodeDao.getEpisode(notification.episodeId).first()
                            }.toList()
                }
                .first()

                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { episodes ->
                            displayNotificationForEpisodes(groupId, episodes)

                            // Rows are deleted once display has been started, not once it
                            // finishes. Posting waits on poster loading, so these rows may be gone
                            // before the notification appears. If the episode lookup fails, this
                            // is never reached and the rows stay.
                            episodeNotificationDao.deleteGroup(groupId)
                                    .subscribeOn(Schedulers.io())
                                    .subscribe(
                                            { integer -> Timber.i("Deleted $integer notifications for group $groupId") },
                                            { e -> Timber.e(e, "An error occurred whiled deleting notifications for group $groupId")
                                            })
                        },
                        { e -> Timber.e(e, "An error occurred while retrieving episodes for notifications.")
                        })
    }

    /**
     *
     * Displays a notification for the specified [episodes].
     *
     */
    @SuppressLint("UseSparseArrays")
    internal fun displayNotificationForEpisodes(groupId: Int, episodes : List<Episode>) {

        // With no episodes nothing is posted and no entry is added to activeNotifications.
        if (episodes.isEmpty()) {
            Timber.w("No episodes to display notification for. Weird.")
            return
        }

        Timber.i("Displaying notification for ${episodes.size} episodes.")

        // get notification ids
        var notificationIds = activeNotifications[groupId] ?: ArrayList<Int>().also { list ->
            activeNotifications.put(groupId, list)
        }

        // get user episode format preference
        val episodeNumberFormat = userPreferences.episodeNumberFormat

        // common values
        val firstReleaseDate = episodes[0].adjustedAirDate
        // The first episode in the list decides between the upcoming and recent wording for the
        // whole group.
        val isOnDeck = firstReleaseDate.after(Date())
        // The count picks the plural form and also fills the format argument. For example, three
        // episodes select the "other" form with 3 inserted.
        val textUpcoming = context.resources.getQuantityString(R.plurals.num_upcoming_episodes, episodes.size, episodes.size)
        val textRecent = context.resources.getQuantityString(R.plurals.num_recent_episodes, episodes.size, episodes.size)
        val scheduleIntent = getScheduleIntent(groupId, episodes[0].id)
        // Keyed by seriesId. Because this is a HashMap, the order in which shows are iterated, and
        // so the order of lines and children, is unspecified.
        val showsMap = HashMap<Long, ArrayList<Episode>>()

        // group episodes by show
        for (episode in episodes) {

            // ignore watched episodes
            if (episode.watched)
                // Watched episodes get no per-show entry but are still counted by episodes.size in
                // the titles and the number.
                continue

            var showEpisodes = showsMap[episode.seriesId]

            if (showEpisodes == null) {
                showEpisodes = ArrayList()
                showsMap.put(episode.seriesId, showEpisodes)
            }
            showEpisodes.add(episode)
        }

        // The first block runs on API 24+ and posts one child per show plus a summary. The second
        // posts a single notification.
        ExtensionsUtils.atLeastNougat({
            // API >= 24

            // build base notification, we'll add more items to this based on parameters
            val builder = getNotificationBuilderBase()

            // set when to the first episode's air date
            builder.setWhen(firstReleaseDate.time)

            // intent to open the schedule and scroll to upcoming episodes
            builder.setContentIntent(PendingIntent.getActivity(context, groupId, scheduleIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT))

            // set to upcoming/recent, depending on the first episode
            builder.setContentTitle(if (isOnDeck) textUpcoming else textRecent)

            // set number to number of episodes
            builder.setNumber(episodes.size)

            // set group id
            val groupIdString = groupId.toString()
            // Children call setGroup with this same key, which lets the system bundle them under
            // this summary.
            builder.setGroup(groupIdString)

            // set group summary, this will be the parent notification of whatever
            // to be displayed.
            builder.setGroupSummary(true)

            // intent to delete the whole group
            val deleteGroupIntent = Intent(context, EpisodeNotificationReceiver::class.java)
            // Swiping the summary away sends this broadcast with only groupId. The request code is
            // groupId and FLAG_CANCEL_CURRENT is set, so each group keeps just its latest delete
            // intent.
            deleteGroupIntent.action = "deleteGroup"
            deleteGroupIntent.putExtra("groupId", groupId)

            // delete all notifications in group action
            builder.setDeleteIntent(PendingIntent.getBroadcast(context, groupId, deleteGroupIntent,
                    PendingIntent.FLAG_CANCEL_CURRENT))

            // collapsed view summary of all shows
            val stylePlural = NotificationCompat.InboxStyle()
            builder.setStyle(stylePlural)

            // Children are posted only after their poster loads, but the summary is posted
            // straight after this loop. The summary can therefore appear before its children.
            for (value in showsMap.values) {

                // create showItem data for representation in notification
                value.sortBy { it.totalEpisodeNum }
                val showItem = value[0]
                // The id, line text and poster come from the lowest-numbered episode, the one the
                // child shows, and the id also serves as the delete intent's request code.
                val showNotificationId = showItem.hashCode()

                val showBuilder = buildNotificationForShowEpisodes(groupId, showNotificationId, scheduleIntent, value)
                showBuilder.setGroup(groupIdString)
                // Children post silently, and only the summary makes sound or vibrates.
                showBuilder.setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_SUMMARY)

                // action to delete group episodes
                val intent = Intent(context, EpisodeNotificationReceiver::class.java)
                intent.action = "deleteNotificationFromGroup"
                intent.putExtra("groupId", groupId)
                intent.putExtra("notificationId", showNotificationId)
                // The request code is the child id, so each child's delete intent is distinct from
                // the others and from the summary's.
                showBuilder.setDeleteIntent(PendingIntent.getBroadcast(context, showNotificationId, intent, PendingIntent.FLAG_CANCEL_CURRENT))

                // add line to collapsed view
                stylePlural.addLine("${showItem.showTitle} • ${EpisodeUtils.getFormattedEpisodeTitle(showItem, episodeNumberFormat)}")

                // display notification
                displayNotification(showNotificationId, showItem, showBuilder)

                // add to list of active notifications
                notificationIds.add(showNotificationId)
            }

            // notify with top-level group summary notification
            notificationManager.notify(groupId, builder.build())

        }, {
            // API < 24

            val builder : NotificationCompat.Builder

            // single show?
            if (showsMap.size == 1) {
                val showEpisodes = showsMap.values.first()

                // Passing groupId as the notification id lets deleteGroup cancel this single
                // notification.
                builder = buildNotificationForShowEpisodes(groupId, groupId, scheduleIntent, showEpisodes!!)

            } else {
                // more than a single show

                // start shows intent w/ action to view schedule
                val intents = ArrayList<Intent>()
                intents.add(scheduleIntent)

                // set base builder and fields
                builder = getNotificationBuilderBase()
                builder.setWhen(firstReleaseDate.time)
                builder.setContentTitle(if (isOnDeck) textUpcoming else textRecent)
                builder.setNumber(episodes.size)

                // content text
                val contentText = StringBuilder()

                // set style to inbox
                val style = NotificationCompat.InboxStyle()
                builder.setStyle(style)

                val iterator = showsMap.entries.iterator()
                while (iterator.hasNext()) {
                    val showEpisodes = iterator.next().value

                    // add to comma separated content string buffer
                    val item = showEpisodes[0]
                    // Show titles are joined with ", " and no trailing separator, for example "A,
                    // B".
                    contentText.append(item.showTitle)

                    // comma separate
                    if (iterator.hasNext()) {
                        contentText.append(", ")
                    }

                    // episode-level data for inbox
                    if (showEpisodes.size > 1) {
                        // One line per show lists the title, then every episode number, for
                        // example the title followed by "n1, n2".
                        val buffer = StringBuilder(showEpisodes[0].showTitle).append(" ")

                        val showEpisodesIterator = showEpisodes.listIterator()
                        while (showEpisodesIterator.hasNext()) {

                            // append formatted episode data
                            buffer.append(EpisodeUtils.getFormattedEpisodeNumber(showEpisodesIterator.next(), episodeNumberFormat))

                            if (showEpisodesIterator.hasNext()) {
                                buffer.append(", ")
                            }
                        }

                        // append to style
                        style.addLine(buffer)

                    } else {
                        // only one episode, normal formatting
                        val showItem = showEpisodes[0]
                        style.addLine("${showItem.showTitle} • ${EpisodeUtils.getFormattedEpisodeTitle(showItem, episodeNumberFormat)}")
                    }
                }

                builder.setContentText(contentText)

                // add intents to array for deployment
                @SuppressLint("ResourceAsColor")
                val intentsArray = intents.toTypedArray();

                // action to open schedule
                builder.setContentIntent(
                        PendingIntent.getActivities(context, groupId, intentsArray, PendingIntent.FLAG_CANCEL_CURRENT)
                )
            }

            // display notification
            displayNotification(groupId, episodes[0], builder)
        })

        // analytics
        analytics.logEpisodeNotificationDisplayed(episodes.map { it.id }.joinToString("|"))
    }

    /**
     *
     * Builds a notification showing [episodes] of a single show, in the group specified by [groupId],
     * with the specified [notificationId].
     *
     */
    private fun buildNotificationForShowEpisodes(
            groupId: Int, notificationId: Int, scheduleIntent: Intent, episodes: ArrayList<Episode>): NotificationCompat.Builder {

        // Sorts the caller's list in place by totalEpisodeNum, so episodes[0] is the
        // lowest-numbered episode.
        Collections.sort(episodes, { episode, episode1 ->
            episode.totalEpisodeNum.compareTo(episode1.totalEpisodeNum)
        })

        // first episode
        val episode = episodes[0]

        // is on deck?
        val firstReleaseDate = episode.adjustedAirDate
        val isOnDeck = firstReleaseDate.after(Date())

        // user preference
        val episodeNumberFormat = userPreferences.episodeNumberFormat

        // list of back stack intents
        val intents = ArrayList<Intent>()
        // getActivities places the last intent on top, so Back goes from episode overview to show
        // overview to the schedule.
        intents.add(scheduleIntent)

        // base notification
        val builder = getNotificationBuilderBase()
        builder.setContentTitle(episode.showTitle)
        builder.setWhen(firstReleaseDate.time)

        // add intent to show overview
        intents.add(getShowOverviewIntent(groupId, notificationId, episode.seriesId))

        // build style
        val style : NotificationCompat.Style

        // A single episode gets big text and a "watched" action. Several episodes get one inbox
        // line each and a count.
        if (episodes.size == 1) {
            val bs = NotificationCompat.BigTextStyle()
            style = bs
            builder.setStyle(style)

            // single episode info
            @Suppress("DEPRECATION")
            val episodeFormattedTitle = EpisodeUtils.getFormattedEpisodeTitle(episode, episodeNumberFormat)
            builder.setContentText(episodeFormattedTitle)
            bs.bigText(episodeFormattedTitle)
            bs.setSummaryText(episode.showNetwork)

            // intent to show episode overview
            intents.add(getEpisodeOverviewIntent(groupId, notificationId, episode.id))

            // mark watched and delete notification
            builder.addAction(R.drawable.ic_check, context.getString(R.string.action_watched),
                    EpisodeNotificationReceiver.getPendingIntentToMarkEpisodeWatched(context, groupId, notificationId, episode))

        } else {

            // release date
            val textUpcoming = context.resources.getQuantityString(R.plurals.num_upcoming_episodes, episodes.size, episodes.size)
            val textRecent = context.resources.getQuantityString(R.plurals.num_recent_episodes, episodes.size, episodes.size)
            builder.setContentText(if (isOnDeck) textUpcoming else textRecent)

            // number of episodes
            builder.setNumber(episodes.size)

            val inboxStyle = NotificationCompat.InboxStyle()
            style = inboxStyle
            builder.setStyle(style)

            // show network
            inboxStyle.setSummaryText(episode.showNetwork)

            // episode-level data
            for (showItem in episodes) {
                val string = EpisodeUtils.getFormattedEpisodeTitle(showItem, episodeNumberFormat)
                inboxStyle.addLine(string)
            }
        }

        // add intents to array for deployment
        @SuppressLint("ResourceAsColor")
        val intentsArray = intents.toTypedArray()

        // content pending intent
        builder.setContentIntent(
                PendingIntent.getActivities(context, notificationId, intentsArray, PendingIntent.FLAG_CANCEL_CURRENT)
        )

        // style
        builder.setStyle(style)

        return builder
    }

    // builder and intents

    /**
     *
     * Returns a [NotificationCompat.Builder] with fields set to application-level properties.
     *
     */
    private fun getNotificationBuilderBase() : NotificationCompat.Builder {
        // base builder w/ smallIcon and color
        val builder = NotificationCompat.Builder(context, "episodes")
                .setSmallIcon(R.drawable.ic_status_bar_notification)
                .setColor(notificationColor)
                .setOnlyAlertOnce(true)

        // uri sound
        val ringtoneUri = userPreferences.notificationRingtoneUri
        // A null or empty URI leaves the sound unset. From API 26 on, sound and vibration come
        // from the "episodes" channel instead of these builder calls.
        if (!TextUtils.isEmpty(ringtoneUri)) {
            builder.setSound(Uri.parse(ringtoneUri))
        }

        // vibrate
        val defaultFlags = if (userPreferences.shouldNotificationVibrate()) NotificationCompat.DEFAULT_VIBRATE else 0
        // Defaults are set only when vibration is wanted. Otherwise no default sound or lights are
        // requested.
        if (defaultFlags != 0) {
            builder.setDefaults(defaultFlags)
        }

        return builder
    }

    /**
     *
     * Builds an [Intent] that opens the [MainActivity] and sets the navigation item
     * to [NavigationViewContainer.NavigationItem.SCHEDULE].
     *
     * @param groupId id of the notification group
     * @param episodeId id of the episode to scroll to
     */
    private fun getScheduleIntent(groupId: Int, episodeId: String) : Intent {
        // PendingIntent matching ignores extras, so the per-group data URI keeps each group's
        // intent distinct. SINGLE_TOP reuses MainActivity when it is already on top.
        return Intent(context, MainActivity::class.java)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .setData(UriUtils.buildNotificationGroupUri(groupId))
                .putExtra("fromNotification", true)
                .putExtra("groupId", groupId)
                .putExtra("navigationItem", NavigationViewContainer.NavigationItem.SCHEDULE)
                .putExtra("scheduleEpisodeId", episodeId)
    }

    /**
     *
     * Builds an [Intent] that opens the [ShowOverviewActivity] for the specified [showId] using
     * the specified [groupId] and [notificationId].
     *
     */
    private fun getShowOverviewIntent(groupId: Int, notificationId : Int, showId: Long) : Intent {
        return Intent(context, ShowOverviewActivity::class.java)
                .putExtra("fromNotification", true)
                .putExtra("groupId", groupId)
                .putExtra("notificationId", notificationId)
                .putExtra(ShowOverviewActivity.EXTRA_SHOW_ID, showId)
    }

    /**
     *
     * Builds an [Intent] that opens the [EpisodeOverviewActivity] for the specified [episodeId]
     * using the specified [groupId] and [notificationId].
     *
     */
    private fun getEpisodeOverviewIntent(groupId: Int, notificationId : Int, episodeId: String) : Intent {
        return Intent(context, EpisodeOverviewActivity::class.java)
                .putExtra("fromNotification", true)
                .putExtra("groupId", groupId)
                .putExtra("notificationId", notificationId)
                .putExtra("episodeId", episodeId)
    }

    /**
     *
     * Preloads the large icon for the [notification] and then calls [NotificationManagerCompat.notify]
     * when loading is complete to display it.
     *
     */
    private fun displayNotification(notificationId: Int, episode: Episode, notification: NotificationCompat.Builder) {
        // The notification is posted only from these callbacks, so posting is asynchronous and
        // happens once per load, whether it succeeds or fails.
        Glide.with(context)
                .load(episode.showPosterUrl)
                .asBitmap()
                .centerCrop()

                // crop to nuke aspect ratio
                .transform(CropTransformation(context, iconWidth, iconHeight, CropTransformation.CropType.TOP))

                .into(object : SimpleTarget<Bitmap>(iconWidth, iconHeight) {
                    override fun onResourceReady(resource: Bitmap, glideAnimation: GlideAnimation<in Bitmap>) {

                        notification.setLargeIcon(resource)
                        notificationManager.notify(notificationId, notification.build())
                    }

                    // When the poster fails to load, the notification is still posted, just
                    // without a large icon.
                    override fun onLoadFailed(e: Exception?, errorDrawable: Drawable?) {
                        Timber.w(e, "Failed to load poster for icon with url ${episode.showPosterUrl}")
                        notificationManager.notify(notificationId, notification.build())
                    }
                })
    }
}
