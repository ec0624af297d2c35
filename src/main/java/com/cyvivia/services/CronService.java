package com.cyvivia.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.androidquery.AQuery;
import com.commonsware.cwac.wakeful.WakefulIntentService;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.image.ImageDownloadService;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.receiver.NotificationReceiver;
import com.cyvivia.services.api.ServerDataDownloadService;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilNetwork;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.ListIterator;
import java.util.Set;
import java.util.TimeZone;

/**
 * Background service that runs periodically. Syncs user data and schedules upcoming episode notifications
 * repeatedly, so notifications for any series within the query window get scheduled, not only "tomorrow's".
 */
public class CronService extends WakefulIntentService {

    /** Intent action being enable notifications indicating notifications should be scheduled at this time. */
    public static final String ACTION_ENABLE_NOTIFICATIONS =
        "com.cyvivia.intent.action.ENABLE_NOTIFICATIONS";

    /** Intent action indicating notifications should be unscheduled at this time. */
    public static final String ACTION_DISABLE_NOTIFICATIONS =
        "com.cyvivia.intent.action.DISABLE_NOTIFICATIONS";

    /** Intent action indicating notification time for a series was changed and should be updated. */
    public static final String ACTION_NOTIFICATION_TIME_CHANGED =
        "com.cyvivia.intent.action.NOTIFICATION_TIME_CHANGED";

    /** The common prefix of the intent actions. */
    private static final String BASE_ACTION = "com.cyvivia.intent.action.";

    /** Extra for providing series id with scheduled intent. */
    public static final String EXTRA_SERIES_ID = "com.cyvivia.intent.extra.SERIES_ID";

    /** How long after airing already shown notifications are kept before being purged. */
    private static final long PURGE_TIME = DateUtils.WEEK_IN_MILLIS;

    /**
     * The formatter to use for strings in logs regarding the notifications. This does not have
     * to be zoned to the device's current timezone as it is only used for logging.
     */
    private static final SimpleDateFormat LOG_DATE_FORMAT = new SimpleDateFormat("MM/dd/yyyy 'at' HH:mm:ss z");

    public CronService() {
        super("CronService");
    }

    @Override
    protected void doWakefulWork(Intent intent) {
        // Runs before the null-intent check, so being logged out clears every alarm and stored
        // notification even when the service starts without an intent.
        if (UtilString.isNullOrEmpty(DefaultPreferences.getUserId(this)) ||
                UtilString.isNullOrEmpty(DefaultPreferences.getApiKey(this))) {
            // If user is logged out, unschedule and delete all notifications
            unscheduleNotifications(this, null);
            deleteNotifications(this, null);
            return;
        }

        if (intent == null) {
            MLog.error(CronService.class, "Intent null, returning...");
            return;
        }

        MLog.debug(CronService.class, "Cron service starting...");
        final String action = intent.getAction();

        // May be null or empty. Every helper below then treats the run as covering all series
        // rather than one.
        final String seriesId = intent.getStringExtra(EXTRA_SERIES_ID);

        // Enable only logs and falls through to the full sync and scheduling pass. An unknown or
        // null action, as sent by the hourly alarm, takes the same path.
        if (TextUtils.equals(ACTION_ENABLE_NOTIFICATIONS, action)) {
            MLog.debug(CronService.class, "Enabling notifications...");
        } else if (TextUtils.equals(ACTION_DISABLE_NOTIFICATIONS, action)) {
            MLog.debug(CronService.class, "Disabling notifications...");
            // Disable returns right after clearing, so this series gets no sync and no
            // rescheduling in this run.
            unscheduleNotifications(this, seriesId);
            deleteNotifications(this, seriesId);
            return;
        } else if (TextUtils.equals(ACTION_NOTIFICATION_TIME_CHANGED, action)) {
            MLog.debug(CronService.class, "Notification time changed...");
            // Clears the series first so the pass below rebuilds its alarms with the new
            // notification time.
            unscheduleNotifications(this, seriesId);
            deleteNotifications(this, seriesId);
        }

        // First, delete all series and episode data for series user is not associated with
        CyviViaDatabase.deleteDataForNonUserShows(this,
                CyviViaApplication.getDatabase().getWritableDatabase());

        // Get most recent version of user data
        if (UserPreferences.isBackgroundDataSyncEnabled(this)) {
            // Syncs only when due, online and not in offline mode. The last-updated time below is
            // written only after all four syncs have returned.
            if (DefaultPreferences.shouldUpdateUserData(this) &&
                    UtilNetwork.isNetworkAvailable(this) && !DefaultPreferences.isOffline(this)) {
                MLog.debug(CronService.class, "Syncing user data...");
                ServerDataDownloadService.syncFavorites(this);
                ServerDataDownloadService.syncTaggedSeries(this);
                ServerDataDownloadService.syncTags(this);
                ServerDataDownloadService.syncEpisodesForAllUsersOutOfDateShows(this);

                MLog.debug(CronService.class, "User data sync finished");
                DefaultPreferences.setUserDataLastUpdated(this, System.currentTimeMillis());
            } else {
                MLog.debug(CronService.class, "Not syncing user data. Last updated " +
                        new Date(DefaultPreferences.getUserDataLastUpdated(this)));
            }
        } else {
            MLog.debug(CronService.class, "Background data sync is disabled. Will not sync user data.");
        }

        // re-calculate user's new alarms too
        final boolean notificationsPurchased = CyviViaApplication.getInAppPurchasingManager().isPurchased(
                "com.cyvivia.android.inapp.notifications") ||
                CyviViaApplication.getInAppPurchasingManager().isPurchased("com.cyvivia.android.inapp.premium_key");
        // Either purchase unlocks scheduling. If neither is owned, or notifications are switched
        // off, the else branch clears everything.
        if (notificationsPurchased && UserPreferences.showNotifications(this)) {
            MLog.debug(CronService.class, "Scheduling notifications...");

            // Get the offset from Eastern time for the user's time zone
            final long offset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                    TimeZone.getTimeZone(UserPreferences.getTimeZone(this)));

            final AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
            final AQuery aQuery = new AQuery(this);

            final Set<String> existingNotifications;
            final Set<String> notifiedNotifications;
            // Scoped to one series when an id was given. Otherwise these sets hold episode ids for
            // every stored notification.
            if (!UtilString.isNullOrEmpty(seriesId)) {
                existingNotifications = CyviViaDatabase.getAllNotificationsForSeries(this, seriesId);
                notifiedNotifications = CyviViaDatabase.getAllNotifiedNotificationsForSeries(this, seriesId);
            } else {
                existingNotifications = CyviViaDatabase.getAllNotifications(this);
                notifiedNotifications = CyviViaDatabase.getAllNotifiedNotifications(this);
            }

            // Query from 3 days before today until 8 days after today
            final Calendar today = UtilDate.getTodayBegin();
            today.add(Calendar.DAY_OF_YEAR, -3);
            final long startTime = today.getTimeInMillis();

            final Calendar fourDaysAheadCal = UtilDate.getTodayEnd();
            fourDaysAheadCal.add(Calendar.DAY_OF_YEAR, 8);
            final long fourDaysAheadTime = fourDaysAheadCal.getTimeInMillis();

            // Keep track of series for which to download posters
            final ArrayList<ImageDownloadService.Poster> postersToDownload
                    = new ArrayList<ImageDownloadService.Poster>();

            Cursor cursor = null;
            try {
                // The trailing "and " requires both branches below to append exactly one more
                // condition.
                final StringBuilder selection = new StringBuilder()
                        .append("air_date").append(">=? and ")
                        .append("air_date").append("<=? and ");
                final ArrayList<String> selectionArgs = new ArrayList<String>();
                selectionArgs.add(String.valueOf(startTime));
                selectionArgs.add(String.valueOf(fourDaysAheadTime));

                // If this is for an individual series, only added that one
                if (!UtilString.isNullOrEmpty(seriesId)) {
                    selection.append("episodes.series_id")
                            .append("=?");
                    selectionArgs.add(seriesId);
                } else {
                    // AND binds tighter than OR, so the tag clause's deleted check applies only to
                    // the tag match, not to favorites.
                    selection
                            .append(" (")
                            .append("favorite").append("=?");
                    selectionArgs.add("1");

                    final ArrayList<String> tags = UserPreferences.getNotificationIncludedTags(this);
                    if (tags.size() > 0) {
                        selection.append(" or ").append(buildTagInClause(tags, selectionArgs));
                    }

                    selection
                        .append(")");
                }

                // The order is needed by the previous-row comparison in the loop, which looks only
                // at the row directly before the current one.
                cursor = getContentResolver().query(CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
                        EpisodeQuery.PROJECTION, selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]),
                        "air_date asc, sort_time asc");
                if (cursor.moveToFirst()) {
                    // Iterate all of them and decide if we need to add or schedule alarms

                    do {
                        final String episodeId = cursor.getString(EpisodeQuery.EPISODE_ID);

                        // In a do-while, continue still runs moveToNext in the condition, so
                        // iteration goes on.
                        if (notifiedNotifications.contains(episodeId)) {
                            // This has already been notified and will be ignored
                            continue;
                        }

                        // Shift the air date into the user's time zone
                        long episodeDateMillis = cursor.getLong(EpisodeQuery.AIR_DATE);
                        // The same offset is added to the previous row's air date below, so both
                        // values stay in one time base.
                        episodeDateMillis += offset;

                        final boolean watched = cursor.getInt(EpisodeQuery.WATCHED) > 0;
                        final String posterThumbUrl = cursor.getString(EpisodeQuery.POSTER_URL);
                        final boolean notificationsEnabled = cursor.getInt(EpisodeQuery.NOTIFICATIONS) > 0;
                        final long notificationTime = cursor.getLong(EpisodeQuery.NOTIFICATION_TIME);
                        String seriesIdFromCursor = cursor.getString(EpisodeQuery.SERIES_ID);
                        final int runtime = cursor.getInt(EpisodeQuery.RUNTIME);

                        // If the previous episode of the same series airs at the same time,
                        // push this one's notification back by the runtime
                        if (cursor.getPosition() > 0 && cursor.moveToPrevious()) {
                            final String previousSeriesId = cursor.getString(EpisodeQuery.SERIES_ID);
                            final long previousEpisodeDate = cursor.getLong(EpisodeQuery.AIR_DATE) + offset;
                            // Example: a 30 minute runtime pushes this episode 30 × 60000 =
                            // 1,800,000 ms past the previous one.
                            if (seriesIdFromCursor.equals(previousSeriesId) && previousEpisodeDate == episodeDateMillis) {
                                // if the dates match, set the episode date to return runtime later
                                episodeDateMillis += (runtime * DateUtils.MINUTE_IN_MILLIS);
                            }
                            // move back to current row
                            cursor.moveToNext();
                        }

                        // Only schedule if notification is enabled for eps/series and episode has not been watched
                        final boolean scheduleNotification;
                        if (!notificationsEnabled || watched) {
                            scheduleNotification = false;
                        } else {
                            scheduleNotification = true;
                        }

                        if (scheduleNotification) {
                            if (!UtilString.isNullOrEmpty(posterThumbUrl)) {
                                final File currentFile = aQuery.getCachedFile(posterThumbUrl);
                                if (currentFile == null || !currentFile.exists()) {
                                    // Schedule downloading
                                    final ImageDownloadService.Poster poster
                                            = new ImageDownloadService.Poster(seriesIdFromCursor, 0, posterThumbUrl);
                                    // Avoids queuing one poster URL twice when several episodes of
                                    // a series fall in the window. This depends on Poster's
                                    // equality.
                                    if (!postersToDownload.contains(poster)) {
                                        postersToDownload.add(poster);
                                    }
                                }
                            }

                            // PendingIntent matching compares component and data URI. So the
                            // per-episode URI set below is what makes each episode's alarm
                            // distinct, and every cancel must build the same intent with request
                            // code 0.
                            final Intent notificationIntent = new Intent(this, NotificationReceiver.class);

                            MLog.debug(CronService.class, "Scheduling notification for episode " +
                                    episodeId + " at " +
                                    LOG_DATE_FORMAT.format(episodeDateMillis + notificationTime) +
                                    ". Air date is " + LOG_DATE_FORMAT.format(episodeDateMillis) +
                                    " and notification time is " + notificationTime + ".");

                            // notificationTime is added as stored, so its sign decides whether the
                            // alert fires before or after the shifted air time.
                            final long scheduleTime = episodeDateMillis + notificationTime;

                            // Only schedule notifications that are still in the future
                            if (scheduleTime > System.currentTimeMillis()) {
                                final Uri notificationUri;
                                // Check to see if this episode has already been scheduled
                                if (existingNotifications.contains(episodeId)) {
                                    notificationUri = CyviViaContract.Notifications.buildNotificationUri(episodeId);
                                    notificationIntent.setData(notificationUri);

                                    // cancel any pending and wait to reschedule
                                    alarmManager.cancel(PendingIntent
                                            .getBroadcast(this, 0, notificationIntent, 0));
                                } else {
                                    // They do not exist already, add them
                                    final ContentValues values = new ContentValues();
                                    values.put("episode_id", episodeId);
                                    values.put("series_id",
                                            UtilEpisode.getSeriesIdFromEpisodeId(episodeId));
                                    // Stores the shifted air time, plus any runtime push, rather
                                    // than the alarm time. The purge below compares against this
                                    // value.
                                    values.put("air_date_time", episodeDateMillis);
                                    values.put("notified", false);

                                    notificationUri = getContentResolver()
                                            .insert(CyviViaContract.Notifications.CONTENT_URI, values);
                                    notificationIntent.setData(notificationUri);
                                }

                                alarmManager.set(AlarmManager.RTC_WAKEUP, scheduleTime, PendingIntent
                                        .getBroadcast(this, 0, notificationIntent, 0));
                            } else if (existingNotifications.contains(episodeId)) {
                                // The notification time has passed; cancel the alarm and delete the notification
                                final Uri notificationUri = CyviViaContract.Notifications
                                        .buildNotificationUri(episodeId);
                                notificationIntent.setData(notificationUri);
                                alarmManager.cancel(PendingIntent
                                        .getBroadcast(this, 0, notificationIntent, 0));
                                getContentResolver().delete(notificationUri, null, null);
                            }
                        } else {
                            // Remove current alarms & delete if it exists
                            final Intent cancelIntent = new Intent(this, NotificationReceiver.class)
                                    .setData(CyviViaContract.Notifications.buildNotificationUri(episodeId));
                            alarmManager.cancel(PendingIntent
                                    .getBroadcast(this, 0, cancelIntent, 0));
                            getContentResolver().delete(
                                    CyviViaContract.Notifications.buildNotificationUri(episodeId), null, null);
                        }
                    } while (cursor.moveToNext());
                }

                if (postersToDownload.size() > 0) {
                    ImageDownloadService.downloadPosters(this, postersToDownload);
                }
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }

            // Clean up older notifications that have already been shown
            getContentResolver().delete(CyviViaContract.Notifications.CONTENT_URI,
                    "notified=? and air_date_time<?",
                    new String[] { "1", String.valueOf(System.currentTimeMillis() - PURGE_TIME) });

            MLog.debug(CronService.class, "Scheduled notifications.");
            MLog.debug(CronService.class, "Cron service finishing...");
        } else {
            // Unschedule/delete previous notifications
            if (!notificationsPurchased) {
                MLog.debug(CronService.class, "Notifications not purchased. Will not schedule...");
            } else {
                MLog.debug(CronService.class, "Notifications disabled. Will not schedule...");
            }

            // Always clears all series here, whatever seriesId the intent carried.
            unscheduleNotifications(this, null);
            deleteNotifications(this, null);
        }
    }

    /**
     * Appends one placeholder per tag, then the deleted flag, to selectionArgs in the same order
     * as the "?" marks. Example: tags [a, b] give "tag_id in(?,?) and series_tags.deleted!=?" with
     * args a, b, "1". An empty list returns an empty string, so callers must check size first.
     */
    private String buildTagInClause(ArrayList<String> tags, ArrayList<String> selectionArgs) {
        final StringBuilder selection = new StringBuilder();

        if (tags.size() > 0) {
            selection.append("tag_id").append(" in(");
            final ListIterator<String> iter = tags.listIterator();
            while (iter.hasNext()) {
                selection.append("?");
                selectionArgs.add(iter.next());
                if (iter.hasNext()) {
                    selection.append(",");
                }
            }
            selection.append(") ")
                    .append("and ")
                    .append("series_tags")
                    .append(".")
                    .append("deleted")
                    .append("!=?");
            selectionArgs.add(String.valueOf(1));
        }

        return selection.toString();
    }

    /**
     * Unschedules all OS-level notifications. This does NOT delete/clear the notification from the NC.
     *
     * @param context the value context
     * @param seriesId the series id to filter by. If empty, alarms for not yet notified notifications of ALL
     *               series are cancelled
     */
    private static void unscheduleNotifications(final Context context, String seriesId) {
        // Only rows not yet notified are read. Each alarm is cancelled with an intent built the
        // same way it was scheduled, or the cancel would match nothing.
        final AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        final ArrayList<String> selectionArgs = new ArrayList<String>();
        final StringBuilder selection = new StringBuilder()
                .append("notified").append("=?");
        selectionArgs.add("0");

        if (!UtilString.isNullOrEmpty(seriesId)) {
            selection.append(" and ")
                    .append("series_id").append("=?");
            selectionArgs.add(seriesId);
        }

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver()
                .query(CyviViaContract.Notifications.CONTENT_URI,
                        new String[]{
                            "episode_id",
                        },
                        selection.toString(), selectionArgs.toArray(new String[selectionArgs.size()]), null);
            if (cursor.moveToFirst()) {
                do {
                    final String episodeId = cursor.getString(0);
                    final Intent intent = new Intent(context, NotificationReceiver.class)
                            .setData(CyviViaContract.Notifications.buildNotificationUri(episodeId));
                    alarmManager.cancel(PendingIntent.getBroadcast(context, 0, intent, 0));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Deletes OS-level notification references. This does NOT delete/clear the notification from the NC.
     *
     * @param context the value context
     * @param seriesId the series id to filter by. If empty, notification data of ALL series is deleted
     */
    private static void deleteNotifications(final Context context, String seriesId) {
        String selection = null;
        String[] selectionArgs = null;
        // With no series id the selection stays null, which deletes every notification row.
        if (!UtilString.isNullOrEmpty(seriesId)) {
            selection = "series_id=?";
            selectionArgs = new String[] { seriesId };
        }

        context.getContentResolver().delete(CyviViaContract.Notifications.CONTENT_URI, selection,
                selectionArgs);
    }

    /**
     * Each index constant must equal its column's position in PROJECTION. Reordering one without
     * the other makes the cursor reads return the wrong columns.
     */
    interface EpisodeQuery {
        String[] PROJECTION = {
                "distinct(episodes._id)",
                "episode_id",
                "episode_title",
                "series_id",
                "air_date",
                "season_num",
                "episode_num",
                "watched",
                "air_time",
                "air_timezone",
                "series_title",
                "poster_url",
                "network",
                "notifications",
                "notification_time",
                "is_special",
                "runtime"
        };

        int _ID = 0;
        int EPISODE_ID = 1;
        int EPISODE_TITLE = 2;
        int SERIES_ID = 3;
        int AIR_DATE = 4;
        int SEASON_NUM = 5;
        int EPISODE_NUM = 6;
        int WATCHED = 7;
        int AIR_TIME = 8;
        int AIR_TIMEZONE = 9;
        int SERIES_TITLE = 10;
        int POSTER_URL = 11;
        int NETWORK = 12;
        int NOTIFICATIONS = 13;
        int NOTIFICATION_TIME = 14;
        int IS_SPECIAL = 15;
        int RUNTIME = 16;
    }
}
