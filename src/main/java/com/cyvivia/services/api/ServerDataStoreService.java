/*
 * Pushes local changes (watched state of episodes, seasons and series, favorites, tags, and tag
 * assignments to episodes, series and seasons) to the server, and reports the license. Callers use
 * the static *InBackground methods. These either set an alarm that starts this service with a sync
 * intent, or start it directly for a license update. onHandleIntent runs on the IntentService
 * worker thread, checks connectivity and calls each requested sync method. Each sync method
 * queries the content provider for rows still flagged unsynced, sends them through a JSON
 * controller with the stored user id and API key, then flags or removes those rows locally. It
 * returns false when a server call fails.
 */
package com.cyvivia.services.api;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.text.TextUtils;

import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.WebFavoriteController;
import com.cyvivia.services.api.controllers.WebLicenseController;
import com.cyvivia.services.api.controllers.WebTagController;
import com.cyvivia.services.api.controllers.WebWatchController;
import com.cyvivia.services.api.controllers.web.JsonFavoriteController;
import com.cyvivia.services.api.controllers.web.JsonLicenseController;
import com.cyvivia.services.api.controllers.web.JsonTagController;
import com.cyvivia.services.api.controllers.web.JsonWatchController;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.preference.DefaultPreferences;
import com.cyvivia.util.UtilContentProvider;
import com.cyvivia.util.UtilNetwork;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.ListIterator;
import java.util.UUID;

/**
 * A class that syncs local content changes to the server.
 */
public class ServerDataStoreService extends IntentService {

    /**
     * Debug switch; the methods shown log through Log and MLog directly and do not read it.
     */
    private static final boolean DEBUG = false;

    /**
     * Log tag for Log.d and Log.e calls; MLog calls pass a class instead.
     */
    private static final String TAG = ServerDataStoreService.class.getName();

    /**
     * Each of these option keys is used twice by buildSyncIntent: as the intent action and as the
     * name of a boolean extra set to true. onHandleIntent reads only the boolean extras.
     */
    private static final String SYNC_EVERYTHING = "syncEverything";

    private static final String SYNC_WATCHED_EPISODES = "syncWatchedEpisodes";

    private static final String SYNC_WATCHED_SEASONS = "syncWatchedSeasons";

    private static final String SYNC_WATCHED_SERIES = "syncWatchedSeries";

    private static final String SYNC_FAVORITES = "syncFavorites";

    private static final String SYNC_TAGS = "syncTags";

    private static final String SYNC_SEASON_TAGS = "syncSeasonTags";

    private static final String SYNC_EPISODE_TAGS = "syncEpisodeTags";

    private static final String SYNC_SERIES_TAGS = "syncSeriesTags";

    /**
     * Controller singletons are fetched once when the class loads and shared by all static sync
     * methods, whichever thread calls them.
     */
    private static final WebWatchController WATCH_CONTROLLER = JsonWatchController.getInstance();

    private static final WebFavoriteController FAVORITE_CONTROLLER = JsonFavoriteController.getInstance();

    private static final WebTagController TAG_CONTROLLER = JsonTagController.getInstance();

    private static final WebLicenseController LICENSE_CONTROLLER = JsonLicenseController.getInstance();

    /**
     * Matched against the intent action, not an extra, because updateLicenseInBackground sets only
     * the action.
     */
    private static final String UPDATE_LICENSE = "updateLicense";

    /**
     * Used both as the SharedPreferences file name and as the key inside it for the generated
     * device UUID.
     */
    private static final String PREF_UNIQUE_ID = "com.cyvivia_unique_id";

    /**
     * IntentService needs a no-argument constructor for the system to create it; the name passed
     * to super names the worker thread.
     */
    public ServerDataStoreService() {
        super("ServerDataStoreService");
    }

    /**
     * Runs on the service's single worker thread, one queued intent at a time, so no two syncs
     * started through the service overlap.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // The whole intent is dropped when the user has chosen offline mode or no network is
        // available. Rows keep their unsynced flags, so a later sync still finds them.
        if (DefaultPreferences.isOffline(this) || !UtilNetwork.isNetworkAvailable(this)) {
            Log.d(TAG, "Cancelling data sync since device is offline.");

            return;
        }

        // Each extra is tested on its own, so one intent may request several syncs, and they run
        // in the order listed. The boolean results are discarded here; a failed sync is not
        // rescheduled by this method.
        if (intent != null) {
            if (intent.getBooleanExtra(SYNC_EVERYTHING, false)) syncEverything(this);
            if (intent.getBooleanExtra(SYNC_WATCHED_EPISODES, false)) syncWatchedEpisodes(this);
            if (intent.getBooleanExtra(SYNC_WATCHED_SEASONS, false)) syncWatchedSeasons(this);
            if (intent.getBooleanExtra(SYNC_WATCHED_SERIES, false)) syncWatchedSeries(this);
            if (intent.getBooleanExtra(SYNC_FAVORITES, false)) syncFavorites(this);
            if (intent.getBooleanExtra(SYNC_TAGS, false)) syncTags(this);
            if (intent.getBooleanExtra(SYNC_SEASON_TAGS, false)) syncSeasonTags(this);
            if (intent.getBooleanExtra(SYNC_EPISODE_TAGS, false)) syncEpisodeTags(this);
            if (intent.getBooleanExtra(SYNC_SERIES_TAGS, false)) syncSeriesTags(this);
            // License updates are selected by action, because updateLicenseInBackground starts the
            // service with an action and no extras.
            if (TextUtils.equals(UPDATE_LICENSE, intent.getAction())) updateLicense(this);
        }
    }

    /**
     * With a delay of 0 the alarm is set for the current time and fires at once. Going through
     * scheduleDelayedServiceStart still cancels any pending "everything" alarm first.
     */
    public static void syncEverythingInBackground(Context context) {
        long delay = 0;
        Intent intent = buildSyncIntent(context, SYNC_EVERYTHING);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * The && chain short-circuits, so the first sync that returns false stops the rest. For
     * example, if syncFavorites fails, none of the four tag syncs run. Watched episodes go before
     * seasons, and seasons before series.
     */
    public static boolean syncEverything(Context context) {
        return syncWatchedEpisodes(context) && syncWatchedSeasons(context)
                && syncWatchedSeries(context) && syncFavorites(context)
                && syncTags(context) && syncSeasonTags(context)
                && syncEpisodeTags(context) && syncSeriesTags(context);
    }

    /**
     * Setting the action to the option key makes intents for different sync kinds unequal under
     * Intent.filterEquals, which compares action but not extras. PendingIntent.getService with
     * request code 0 therefore yields a distinct pending intent per kind.
     */
    private static Intent buildSyncIntent(Context context, String syncOption) {
        Intent intent = new Intent(context, ServerDataStoreService.class);
        // Without a distinct action, all kinds would share one PendingIntent, and scheduling one
        // kind would cancel or replace another kind's alarm.
        intent.setAction(syncOption);
        intent.putExtra(syncOption, true);

        return intent;
    }

    /**
     * Starts the service with the given intent after delay milliseconds, using a wake-up alarm on
     * wall-clock time.
     */
    private static void scheduleDelayedServiceStart(Context context, Intent intent, long delay) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 and equal intents give back the same PendingIntent on repeated calls,
        // which lets the cancel below find an earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getService(context, 0, intent, 0);
        // Dropping any pending alarm for the same intent means repeated calls coalesce into one
        // start at the latest requested time. For example, delay 5000 at time t and again at
        // t+2000 gives a single start near t+7000.
        alarmManager.cancel(pendingIntent);

        // Wall-clock milliseconds, matching RTC_WAKEUP; the wake-up type lets the alarm fire while
        // the device sleeps.
        long startTime = System.currentTimeMillis() + delay;
        alarmManager.set(AlarmManager.RTC_WAKEUP, startTime, pendingIntent);

    }

    /**
     * Schedules only the watched-episode sync after delay milliseconds; a later call for the same
     * kind replaces an earlier pending one.
     */
    public static void syncWatchedEpisodesInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_WATCHED_EPISODES);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Sends every episode with watch_synced 0 to the server in at most two batch requests: one
     * adding watched ids, then one deleting unwatched ids. Returns true when there is nothing to
     * send or both requests succeed. If the add request fails it returns at once, so the unwatched
     * batch is not attempted. If the delete request fails, the method still returns false after
     * logging.
     */
    protected static boolean syncWatchedEpisodes(Context context) {
        boolean syncSuccessful = true;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CyviViaContract.Episodes.CONTENT_URI,
                    new String[] {"episode_id", "watched"},
                    "watch_synced=?",
                    new String[] {"0"}, null);

            // A null or empty cursor skips straight to returning true.
            if (cursor != null && cursor.getCount() > 0) {
                int episodeIdIdx = cursor.getColumnIndexOrThrow("episode_id");
                int watchedIdx = cursor.getColumnIndexOrThrow("watched");
                // Lists are created lazily; null means no row of that kind was found.
                ArrayList<String> episodesWatched = null;
                ArrayList<String> episodesUnwatched = null;

                String episodeId;
                for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                    episodeId = cursor.getString(episodeIdIdx);
                    // Any positive watched value counts as watched; 0 or below counts as unwatched
                    // and becomes a server-side delete.
                    if (cursor.getInt(watchedIdx) > 0) { // episode marked as watched
                        if (episodesWatched == null) episodesWatched = new ArrayList<>();
                        episodesWatched.add(episodeId);
                    } else { // episode marked as unwatched
                        if (episodesUnwatched == null) episodesUnwatched = new ArrayList<>();
                        episodesUnwatched.add(episodeId);
                    }
                }

                String[] episodeIds;
                // toArray fills the presized array, which is then passed both to the controller
                // and to markEpisodesWatchSynced as the IN arguments.
                if (episodesWatched != null && episodesWatched.size() > 0) {
                    episodeIds = new String[episodesWatched.size()];
                    episodeIds = episodesWatched.toArray(episodeIds);
                    if (WATCH_CONTROLLER.addWatchedEpisodes(context, DefaultPreferences.getUserId(context),
                            DefaultPreferences.getApiKey(context), episodeIds)) {
                        // The rows are flagged synced only after the server accepts the batch. If
                        // local marking fails it is only logged, so the same ids are sent again on
                        // the next run.
                        syncSuccessful &= true;
                        markEpisodesWatchSynced(context, episodeIds);
                    } else {
                        syncSuccessful &= false;
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced watched episodes " + episodesWatched
                                        + " failed.");
                        // The finally block still closes the cursor on this early return.
                        return false;
                    }
                }

                // Reached only if there were no watched ids or their batch succeeded.
                if (episodesUnwatched != null && episodesUnwatched.size() > 0) {
                    episodeIds = new String[episodesUnwatched.size()];
                    episodeIds = episodesUnwatched.toArray(episodeIds);
                    if (WATCH_CONTROLLER.deleteWatchedEpisodes(context, DefaultPreferences.getUserId(context),
                            DefaultPreferences.getApiKey(context), episodeIds)) {
                        syncSuccessful &= true;
                        markEpisodesWatchSynced(context, episodeIds);
                    } else {
                        // Unlike the watched branch there is no early return, but the result is
                        // still false.
                        syncSuccessful &= false;
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced unwatched episodes " + episodesUnwatched
                                        + " failed.");
                    }
                }
            }
        } finally {
            // Closing in finally releases the cursor on both normal and early returns, and when a
            // controller call throws.
            if (cursor != null) {
                cursor.close();
            }
        }

        // True unless the unwatched batch failed; a failed watched batch has already returned.
        return syncSuccessful;
    }

    /**
     * Sets watch_synced on every episode row whose id is in episodeIds, using one parameterised
     * UPDATE. Callers pass only non-empty arrays. Any exception is caught and logged, so the
     * caller's result is unaffected and the rows stay unsynced.
     */
    private static void markEpisodesWatchSynced(Context context, String... episodeIds) {
        try {
            // Builds a selection with one placeholder per id. For example, three ids give
            // "episode_id in(?,?,?)", bound to the ids in order.
            StringBuilder inBuilder = new StringBuilder();
            inBuilder.append("episode_id");
            inBuilder.append(" in(");

            // The iterator is used only to know whether another id follows, so that no trailing
            // comma is written.
            ListIterator<String> iter = Arrays.asList(episodeIds).listIterator();
            while (iter.hasNext()) {
                inBuilder.append("?");
                iter.next();
                if (iter.hasNext()) inBuilder.append(",");
            }
            inBuilder.append(")");

            // Only the flag column is changed; the watched value itself is left as stored.
            ContentValues values = new ContentValues(1);
            values.put("watch_synced", true);
            context.getContentResolver().update(
                    CyviViaContract.Episodes.CONTENT_URI,
                    values, inBuilder.toString(), episodeIds);
        } catch (Exception e) {
            // Errors are logged instead of rethrown, because the server already holds the change
            // and only the local flag is stale.
            MLog.error(ServerDataStoreService.class,
                    "An error occurred while trying to mark episodes "
                            + Arrays.asList(episodeIds) + " watch synced.", e);
        }
    }

    public static void syncWatchedSeasonsInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_WATCHED_SEASONS);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Sends each season with watch_synced 0 as its own request: add when total_watched is
     * positive, delete otherwise. Rows are handled in cursor order. The first server failure
     * returns false, leaving that row and all later rows unsynced, while earlier rows stay marked.
     * Returns true when there is nothing to send.
     */
    protected static boolean syncWatchedSeasons(Context context) {
        boolean syncSuccessfully = true;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CyviViaContract.Seasons.CONTENT_URI,
                    new String[] {"series_id", "season_num", "total_watched"},
                            "watch_synced=?",
                            new String[] {"0"}, null);
            // A null or empty cursor means nothing to send, and the method returns true.
            if (cursor == null || cursor.getCount() <= 0) return syncSuccessfully;

            int seriesIdIdx = cursor.getColumnIndexOrThrow("series_id");
            int seasonNumIdx = cursor.getColumnIndexOrThrow("season_num");
            int totalWatchedIx = cursor.getColumnIndexOrThrow("total_watched");

            String seriesId;
            int seasonNumber;
            int totalWatched;
            // The series id and season number are read per row. The number is sent as a decimal
            // string, so season 3 becomes "3".
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                seriesId = cursor.getString(seriesIdIdx);
                seasonNumber = cursor.getInt(seasonNumIdx);
                totalWatched = cursor.getInt(totalWatchedIx);

                // For example, total_watched 4 calls addWatchedSeason, while 0 calls
                // deleteWatchedSeason for that series and season.
                if (totalWatched > 0) {
                    if (WATCH_CONTROLLER.addWatchedSeason(context, seriesId,
                            String.valueOf(seasonNumber),
                            DefaultPreferences.getUserId(context),
                            DefaultPreferences.getApiKey(context))) {
                        syncSuccessfully &= true;

                        // Marks both the season and its episodes, since the server call covered
                        // the whole season.
                        markSeasonWatchSynced(context, seriesId, String.valueOf(seasonNumber));
                    } else {
                        // Logs the pair as [seriesId.seasonNumber] before stopping.
                        syncSuccessfully &= false;
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced watched season ["
                                        + seriesId + "." + seasonNumber + "] failed");
                        // Stops the loop; the finally block closes the cursor.
                        return false;
                    }
                } else { // season marked as unwatched
                    // The unwatched branch mirrors the watched one, including the early return on
                    // failure.
                    if (WATCH_CONTROLLER.deleteWatchedSeason(context, seriesId,
                            String.valueOf(seasonNumber),
                            DefaultPreferences.getUserId(context),
                            DefaultPreferences.getApiKey(context))) {
                        syncSuccessfully &= true;

                        markSeasonWatchSynced(context, seriesId, String.valueOf(seasonNumber));
                    } else {
                        syncSuccessfully &= false;
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced unwatched season ["
                                        + seriesId + "." + seasonNumber + "] failed");
                        return false;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return syncSuccessfully;
    }

    /**
     * Flags watch_synced on every episode of the given season and on the season row itself, in one
     * batch through UtilContentProvider.applyBatch. Any exception is logged and not rethrown.
     */
    private static void markSeasonWatchSynced(Context context, String seriesId, String seasonNum) {
        try {
            // Episodes are updated before the season row, in insertion order.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);

            operations.add(ContentProviderOperation.newUpdate(CyviViaContract.Episodes.CONTENT_URI)
                    .withSelection("series_id=? and season_num=?",
                            new String[] {seriesId, seasonNum})
                    .withValue("watch_synced",
                            true)
                    .build());
            // The same selection is applied to the seasons table, so exactly the season just
            // synced is marked.
            operations.add(ContentProviderOperation.newUpdate(CyviViaContract.Seasons.CONTENT_URI)
                    .withSelection("series_id=? and season_num=?",
                            new String[] {seriesId, seasonNum})
                    .withValue("watch_synced", true)
                    .build());

            // Both updates go through UtilContentProvider.applyBatch as one call.
            UtilContentProvider.applyBatch(context, operations);
        } catch (Exception e) {
            MLog.error(ServerDataDownloadService.class, "An error occurred while marking season ["
                    + seriesId + "." + seasonNum + "] watch synced", e);
        }
    }

    public static void syncWatchedSeriesInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_WATCHED_SERIES);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Sends each series with watch_synced 0 as its own add or delete request, chosen by whether
     * total_watched is positive. It stops with false at the first server failure. Rows handled
     * before the failure stay marked synced. Returns true when there is nothing to send.
     */
    protected static boolean syncWatchedSeries(Context context) {
        boolean syncSuccessful = true;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(CyviViaContract.Series.CONTENT_URI,
                    new String[] {"series_id", "total_watched"},
                    "watch_synced=?",
                    new String[] {"0"}, null);

            // A null or empty cursor returns true without contacting the server.
            if (cursor == null || cursor.getCount() <= 0) return syncSuccessful;

            int seriesIdIdx = cursor.getColumnIndexOrThrow("series_id");
            int totalWatchedIdx = cursor.getColumnIndexOrThrow("total_watched");

            String seriesId;
            int totalWatched;
            // One request per series, in cursor order.
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                seriesId = cursor.getString(seriesIdIdx);
                totalWatched = cursor.getInt(totalWatchedIdx);

                // A positive count marks the whole series watched on the server; zero or below
                // removes it.
                if (totalWatched > 0) {
                    if (WATCH_CONTROLLER.addWatchedSeries(context, seriesId,
                            DefaultPreferences.getUserId(context), DefaultPreferences.getApiKey(context))) {
                        syncSuccessful &= true;

                        // Success marks the series together with all of its seasons and episodes.
                        markSeriesWatchSynced(context, seriesId);
                    } else {
                        syncSuccessful &= false;
                        Log.d(TAG, "Syncing of unsynced watched series failed");
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced watched series [" + seriesId + "] failed");

                        // Remaining series keep watch_synced 0 and are retried on a later sync.
                        return false;
                    }
                } else {
                    // Delete branch for series whose total_watched is not positive.
                    if (WATCH_CONTROLLER.deleteWatchedSeries(context,
                            seriesId, DefaultPreferences.getUserId(context),
                            DefaultPreferences.getApiKey(context))) {
                        syncSuccessful &= true;

                        markSeriesWatchSynced(context, seriesId);
                    } else {
                        syncSuccessful &= false;
                        MLog.warning(ServerDataDownloadService.class,
                                "Syncing of unsynced unwatched series [" + seriesId + "] failed");

                        return false;
                    }
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return syncSuccessful;
    }

    /**
     * Sets watch_synced on all episodes and seasons of a series and on the series row, addressed
     * by URIs built from the series id and with no extra selection. The three updates run as one
     * batch; errors are logged.
     */
    private static void markSeriesWatchSynced(Context context, String seriesId) {
        try {
            // Three operations are added, so the list grows past its initial capacity.
            ArrayList<ContentProviderOperation> operations = new ArrayList<>(2);
            operations.add(ContentProviderOperation.newUpdate(
                    CyviViaContract.Episodes.buildEpisodesOfSeriesUri(seriesId))
                    .withValue("watch_synced", true)
                    .build());
            operations.add(ContentProviderOperation.newUpdate(
                    CyviViaContract.Seasons.buildSeasonsOfSeriesUri(seriesId))
                    .withValue("watch_synced", true)
                    .build());
            operations.add(ContentProviderOperation.newUpdate(
                    CyviViaContract.Series.buildSeriesUri(seriesId))
                    .withValue("watch_synced", true)
                    .build());

            // Applied through UtilContentProvider.applyBatch in the order episodes, seasons,
            // series.
            UtilContentProvider.applyBatch(context, operations);
        } catch (Exception e) {
            MLog.error(ServerDataStoreService.class, "An error occurred while marking series ["
                            + seriesId + "] watch synced", e);
        }
    }

    public static void syncFavoritesInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_FAVORITES);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Sends series whose favorite_synced is 0 in at most two batches: ids with a positive favorite
     * value are added, the rest are removed. A failed add returns false at once, so removals are
     * not attempted. A failed removal yields false after logging. Returns true with nothing to
     * send.
     */
    protected static boolean syncFavorites(Context context) {
        boolean syncSuccessful = true;

        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CyviViaContract.Series.CONTENT_URI,
                    new String[] {"series_id", "favorite"},
                    "favorite_synced=?",
                    new String[] {"0"}, null);
            // A null or empty cursor returns true.
            if (cursor == null || cursor.getCount() <= 0)
                return syncSuccessful;

            // getColumnIndex returns -1 for a missing column rather than throwing, unlike the
            // OrThrow lookups in the watch syncs.
            int seriesIdIdx = cursor.getColumnIndex("series_id");
            int favoriteIdx = cursor.getColumnIndex("favorite");
            ArrayList<String> addedFavorites = null;
            ArrayList<String> deletedFavorites = null;

            String seriesId;
            boolean seriesFavoritesStatus;
            // Splits rows into two lists. For example, rows (A,1), (B,0), (C,2) give added [A, C]
            // and deleted [B].
            for (cursor.moveToFirst(); !cursor.isAfterLast(); cursor.moveToNext()) {
                seriesId = cursor.getString(seriesIdIdx);
                seriesFavoritesStatus = cursor.getInt(favoriteIdx) > 0;
                if (seriesFavoritesStatus) { // marked as favorite
                    if (addedFavorites == null) addedFavorites = new ArrayList<>();
                    addedFavorites.add(seriesId);
                } else { // marked as not favorite
                    if (deletedFavorites == null) deletedFavorites = new ArrayList<>();
                    deletedFavorites.add(seriesId);
                }
            }

            String[] seriesIds;
            // The add batch goes first; when it fails, the method returns before the delete batch.
            if (addedFavorites != null && addedFavorites.size() > 0) { // add to favorites
                seriesIds = new String[addedFavorites.size()];
                seriesIds = addedFavorites.toArray(seriesIds);
                if (FAVORITE_CONTROLLER.addFavorites(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context), seriesIds)) {
                    syncSuccessful &= true;
                    // favorite_synced is set only for ids the server accepted.
                    markSeriesFavoriteSynced(context, seriesIds);
                } else {
                    syncSuccessful &= false;
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced added favorites " + addedFavorites + " failed.");
                    // The finally block closes the cursor on this early return.
                    return false;
                }
            }

            // Reached only when there were no additions or they succeeded.
            if (deletedFavorites != null && deletedFavorites.size() > 0) {
                seriesIds = new String[deletedFavorites.size()];
                seriesIds = deletedFavorites.toArray(seriesIds);
                if (FAVORITE_CONTROLLER.deleteFavorites(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context), seriesIds)) {
                    syncSuccessful &= true;
                    markSeriesFavoriteSynced(context, seriesIds);
                } else {
                    // No early return here; the method still returns false after closing the
                    // cursor.
                    syncSuccessful &= false;
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced deleted favorites "
                                    + deletedFavorites + " failed.");
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return syncSuccessful;
    }

    /**
     * Sets favorite_synced on every series whose id is in seriesIds, using the same
     * placeholder-per-id IN selection as markEpisodesWatchSynced. Callers pass only non-empty
     * arrays. Exceptions are logged and swallowed.
     */
    private static void markSeriesFavoriteSynced(Context context, String... seriesIds) {
        try {
            StringBuilder inBuilder = new StringBuilder();
            inBuilder.append("series_id");
            inBuilder.append(" in(");

            // The iterator only decides where commas go. For example, two ids give "series_id
            // in(?,?)".
            ListIterator<String> iter = Arrays.asList(seriesIds).listIterator();
            while (iter.hasNext()) {
                inBuilder.append("?");
                iter.next();
                if (iter.hasNext()) inBuilder.append(",");
            }
            inBuilder.append(")");

            ContentValues values = new ContentValues(1);
            values.put("favorite_synced", true);
            // The ids array doubles as the selection arguments, so its order matches the
            // placeholders.
            context.getContentResolver().update(CyviViaContract.Series.CONTENT_URI,
                    values, inBuilder.toString(), seriesIds);
        } catch (Exception e) {
            MLog.error(ServerDataDownloadService.class,
                    "An error occurred while trying to mark series "
                            + Arrays.asList(seriesIds) + " favorite synced.", e);
        }
    }

    public static void syncTagsInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_TAGS);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Syncs tag definitions row by row: tags flagged deleted are removed on the server and then
     * deleted locally, while other unsynced tags are created or updated on the server and flagged
     * synced. The first server failure returns false, leaving that tag and later tags for the next
     * run. Returns true when every row succeeds or there are none.
     */
    protected static boolean syncTags(Context context) {
        Cursor cursor = null;
        try {
            // Selects rows not yet synced or flagged deleted, so a deleted tag is picked up even
            // if its synced flag is 1.
            cursor = context.getContentResolver().query(CyviViaContract.Tags.CONTENT_URI, null,
                    "synced=? or deleted=?",
                    new String[] {"0", "1"}, null);
            // An empty cursor skips the loop and falls through to returning true.
            if (cursor.moveToFirst()) {
                int tagIdIdx = cursor.getColumnIndex("tag_id");
                int tagIdx = cursor.getColumnIndex("tag");
                int colorIdx = cursor.getColumnIndex("color");
                int deletedIdx = cursor.getColumnIndex("deleted");
                String tagId;
                do {
                    tagId = cursor.getString(tagIdIdx);
                    // A positive deleted value means the tag should disappear from the server and
                    // then from the local table.
                    if (cursor.getInt(deletedIdx) > 0) { // tag deleted
                        if (TAG_CONTROLLER.deleteTag(context,
                                DefaultPreferences.getUserId(context),
                                DefaultPreferences.getApiKey(context), tagId)) {
                            // The local row is removed only after the server confirms the delete,
                            // so a failed request keeps the row for another try.
                            context.getContentResolver().delete(
                                    CyviViaContract.Tags.buildTagUri(tagId),
                                    null, null);
                        } else {
                            MLog.warning(ServerDataStoreService.class,
                                    "Syncing of unsynced deleted tag "
                                            + "[" + tagId + "] failed.");

                            return false;
                        }
                    } else {
                        // updateTag returns a tag id on success and null on failure. The row
                        // marked synced below is addressed by that returned id, not by the
                        // cursor's id.
                        tagId = TAG_CONTROLLER.updateTag(context,
                                DefaultPreferences.getUserId(context),
                                DefaultPreferences.getApiKey(context),
                                cursor.getString(tagIdIdx),
                                cursor.getString(tagIdx),
                                cursor.getString(colorIdx));
                        // Marking uses the id from the server response. If it differs from the
                        // local id, the row at the local id is not the one updated.
                        if (tagId != null) {
                            ContentValues values = new ContentValues(1);
                            values.put("synced", true);
                            context.getContentResolver().update(
                                    CyviViaContract.Tags.buildTagUri(tagId), values,
                                    null, null);
                        } else {
                            MLog.warning(ServerDataStoreService.class,
                                    "Syncing of unsynced tag [" + cursor.getString(tagIdIdx) + "] failed.");
                            // Returns before the remaining rows; the finally block closes the
                            // cursor.
                            return false;
                        }
                    }
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Reached when every row succeeded or there were no rows.
        return true;
    }

    public static void syncEpisodeTagsInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_EPISODE_TAGS);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Syncs episode-tag assignments with rows selected as unsynced or flagged deleted. Rows are
     * split into delete and create sets and sent as two batch requests: deletes first, then
     * creates. A failed delete batch returns false, so creates are not sent. After server success,
     * deleted pairs are removed locally and created pairs flagged synced; local errors are logged
     * without changing the result.
     */
    protected static boolean syncEpisodeTags(Context context) {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(
                    CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS, null,
                    "synced=? or deleted=?",
                    new String[] {"0", "1"}, null);

            // No rows means nothing to send, and the method returns true.
            if (!cursor.moveToFirst()) return true;
            int tagIdIdx = cursor.getColumnIndex("tag_id");
            int episodeIdx = cursor.getColumnIndex("episode_id");
            int deletedIdx = cursor.getColumnIndex("deleted");

            // Parallel lists: index i of a tag list pairs with index i of its episode list. Both
            // are always appended together so the indexes stay aligned.
            ArrayList<String> deletedTags = new ArrayList<>();
            ArrayList<String> deletedEpisodes = new ArrayList<>();
            ArrayList<String> createTags = new ArrayList<>();
            ArrayList<String> createEpisodes = new ArrayList<>();
            // For example, rows (t1,e1,deleted), (t2,e2,not deleted) give deletedTags [t1],
            // deletedEpisodes [e1], createTags [t2], createEpisodes [e2].
            do {
                if (cursor.getInt(deletedIdx) > 0) {
                    deletedTags.add(cursor.getString(tagIdIdx));
                    deletedEpisodes.add(cursor.getString(episodeIdx));
                } else {
                    createTags.add(cursor.getString(tagIdIdx));
                    createEpisodes.add(cursor.getString(episodeIdx));
                }
            } while (cursor.moveToNext());

            // Each batch runs only when its lists are non-empty.
            if (deletedTags.size() > 0) {
                if (TAG_CONTROLLER.deleteEpisodeTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        deletedTags, deletedEpisodes)) {
                    // Local cleanup runs only after the server accepted the deletions; each pair
                    // gets its own delete operation.
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < deletedTags.size(); i++) {
                            ops.add(ContentProviderOperation.newDelete(
                                    CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS)
                                    .withSelection("tag_id=? and episode_id=?",
                                            new String[] {deletedTags.get(i),
                                            deletedEpisodes.get(i)}
                                    ).build());
                        }

                        // All local deletions go in one call, after the loop has built one
                        // operation per pair.
                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while trying to delete episode tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced deleted episode tags " + deletedEpisodes
                                    + ", " + deletedTags + " failed.");

                    return false;
                }
            }

            // Creation is reached only when there were no deletions or they succeeded.
            if (createTags.size() > 0) {
                if (TAG_CONTROLLER.createEpisodeTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        createTags, createEpisodes)) {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < createTags.size(); i++) {
                            // Created pairs stay in the table and get synced set to true instead
                            // of being removed.
                            ops.add(ContentProviderOperation
                                    .newUpdate(CyviViaContract.Tags.CONTENT_URI_EPISODE_TAGS)
                                    .withSelection("tag_id=? and episode_id=?", new String[] {
                                            createTags.get(i), createEpisodes.get(i)})
                                    .withValue("synced",
                                            true).build());
                        }
                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while trying to update episode tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced added episode tags [" + createEpisodes
                                    + ", " + createTags + "] failed.");

                    // On a server failure the rows keep synced 0 and are sent again on a later
                    // run.
                    return false;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // True when both batches succeeded or had nothing to send; local cleanup errors do not
        // change this.
        return true;
    }

    public static void syncSeriesTagsInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_SERIES_TAGS);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Syncs series-tag assignments in the same delete-then-create batch order as syncEpisodeTags,
     * with the same parallel-list pairing. Rows are selected only by synced=0, so a deleted row is
     * considered only while its synced flag is 0.
     */
    protected static boolean syncSeriesTags(Context context) {
        Cursor cursor = null;
        try {
            // A null projection returns all columns; tag_id, series_id and deleted are read below.
            cursor = context.getContentResolver().query(
                    CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS, null,
                    "synced=?",
                    new String[] {"0"}, null);
            // No unsynced rows means the method returns true without any request.
            if (!cursor.moveToFirst()) return true;

            int tagIdIdx = cursor.getColumnIndex("tag_id");
            int seriesIdx = cursor.getColumnIndex("series_id");
            int deletedIdx = cursor.getColumnIndex("deleted");

            ArrayList<String> deletedTags = new ArrayList<>();
            ArrayList<String> deletedSeries = new ArrayList<>();
            ArrayList<String> createTags = new ArrayList<>();
            ArrayList<String> createSeries = new ArrayList<>();
            do {
                // Rows flagged deleted go to the delete lists, all others to the create lists.
                if (cursor.getInt(deletedIdx) > 0) {
                    deletedTags.add(cursor.getString(tagIdIdx));
                    deletedSeries.add(cursor.getString(seriesIdx));
                } else {
                    createTags.add(cursor.getString(tagIdIdx));
                    createSeries.add(cursor.getString(seriesIdx));
                }
            } while (cursor.moveToNext());

            // Deletes are sent first; when they fail the method returns before any creates are
            // sent.
            if (deletedTags.size() > 0) {
                if (TAG_CONTROLLER.deleteSeriesTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        deletedTags, deletedSeries)) {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < deletedTags.size(); i++) {
                            ops.add(ContentProviderOperation
                                    .newDelete(CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS)
                                    .withSelection("tag_id=? and series_id=?", new String[] {
                                            deletedTags.get(i), deletedSeries.get(i)}).build());
                        }

                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while deleting series tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced deleted series tags [" + deletedSeries
                                    + ", " + deletedTags + "] failed.");

                    return false;
                }
            }

            // Reached only when deletes were empty or accepted.
            if (createTags.size() > 0) {
                if (TAG_CONTROLLER.createSeriesTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        createTags, createSeries)) {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < createTags.size(); i++) {
                            // Besides setting synced, each created pair is given deleted=false, so
                            // a re-added pair loses any earlier delete flag.
                            ContentValues cv = new ContentValues(2);
                            cv.put("synced", true);
                            cv.put("deleted", false);
                            ops.add(ContentProviderOperation.newUpdate(
                                    CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS)
                                    .withSelection("tag_id=? and series_id=?", new String[] {
                                            createTags.get(i), createSeries.get(i)})
                                    .withValues(cv).build());
                        }
                        // All updates go through UtilContentProvider.applyBatch as one call; any
                        // failure is only logged.
                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while updating series tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced added series tags [" + createSeries
                                    + ", " + createTags + "] failed.");

                    return false;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // True when both batches succeeded or had nothing to send.
        return true;
    }

    public static void syncSeasonTagsInBackground(Context context, long delay) {
        Intent intent = buildSyncIntent(context, SYNC_SEASON_TAGS);
        scheduleDelayedServiceStart(context, intent, delay);
    }

    /**
     * Syncs season-tag assignments read from a dedicated unsynced URI, with no selection, so that
     * URI alone decides which rows come back. Unlike the episode and series variants, creates are
     * sent before deletes. After server success, the sent rows are deleted from the unsynced URI
     * in both cases. A failed batch returns false, and a failed create batch stops the delete
     * batch.
     */
    protected static boolean syncSeasonTags(Context context) {
        Cursor cursor = null;
        try {
            // No selection arguments are passed; filtering rests entirely on the URI.
            cursor = context.getContentResolver().query(
                    CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS,
                    null, null, null, null);
            ArrayList<String> createTags = new ArrayList<>();
            ArrayList<String> createSeries = new ArrayList<>();
            ArrayList<String> createSeasons = new ArrayList<>();

            ArrayList<String> deleteTags = new ArrayList<>();
            ArrayList<String> deleteSeries = new ArrayList<>();
            ArrayList<String> deleteSeasons = new ArrayList<>();

            // The lists are created before the cursor check, so an empty cursor leaves them empty
            // and both batches are skipped.
            if (cursor.moveToFirst()) {
                int tagIdIdx = cursor.getColumnIndexOrThrow("tag_id");
                int seriesIdIdx = cursor.getColumnIndexOrThrow("series_id");
                int seasonNumIdx = cursor.getColumnIndexOrThrow("season_num");
                int deleteIdx = cursor.getColumnIndexOrThrow("deleted");

                do {
                    // A positive deleted value puts the triple into the delete lists; otherwise it
                    // goes into the create lists.
                    if (cursor.getInt(deleteIdx) > 0) { // delete tag for season
                        // The tag id is read as a long and the season number as an int, then both
                        // are turned into decimal strings. For example, tag 12 in season 3 gives
                        // "12" and "3".
                        deleteTags.add(String.valueOf(cursor.getLong(tagIdIdx)));
                        deleteSeries.add(cursor.getString(seriesIdIdx));
                        deleteSeasons.add(String.valueOf(cursor.getInt(seasonNumIdx)));
                    } else { // add tag to season
                        createTags.add(String.valueOf(cursor.getLong(tagIdIdx)));
                        createSeries.add(cursor.getString(seriesIdIdx));
                        createSeasons.add(String.valueOf(cursor.getInt(seasonNumIdx)));
                    }
                } while (cursor.moveToNext());
            }

            // Creates are sent first; a failure returns false before deletions are attempted.
            if (createTags.size() > 0) {
                if (TAG_CONTROLLER.createSeasonTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        createTags, createSeries, createSeasons)) {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < createTags.size(); i++) {
                            // Once the server holds the assignment, its entry is removed from the
                            // unsynced URI rather than flagged, using all three keys in the
                            // selection.
                            ops.add(ContentProviderOperation.newDelete(
                                    CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS)
                                    .withSelection("tag_id=? and series_id=? and season_num=?",
                                            new String[] {
                                            createTags.get(i), createSeries.get(i),
                                            createSeasons.get(i)})
                                    .build());
                        }
                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while updating season tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced added season tags [" + createSeries
                                    + ", " + createSeasons + ", " + createTags + "] failed.");

                    return false;
                }
            }

            // Reached only if creates were empty or accepted.
            if (deleteTags.size() > 0) {
                if (TAG_CONTROLLER.deleteSeasonTags(context,
                        DefaultPreferences.getUserId(context),
                        DefaultPreferences.getApiKey(context),
                        deleteTags, deleteSeries, deleteSeasons)) {
                    try {
                        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
                        for (int i = 0; i < deleteTags.size(); i++) {
                            // The same triple selection removes each pair the server has just
                            // deleted.
                            ops.add(ContentProviderOperation.newDelete(
                                    CyviViaContract.Tags.CONTENT_URI_UNSYNCED_SEASON_TAGS)
                                    .withSelection("tag_id=? and series_id=? and season_num=?",
                                            new String[] {
                                            deleteTags.get(i), deleteSeries.get(i),
                                            deleteSeasons.get(i)})
                                    .build());
                        }

                        UtilContentProvider.applyBatch(context, ops);
                    } catch (Exception e) {
                        Log.e(TAG, "An error occurred while deleting season tags", e);
                    }
                } else {
                    MLog.warning(ServerDataStoreService.class,
                            "Syncing of unsynced deleted season tags [" + deleteSeries + ", "
                                    + deleteSeasons + ", " + deleteTags + "] failed.");

                    return false;
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // True when both batches succeeded or had nothing to send.
        return true;
    }

    /**
     * Starts the service right away instead of through an alarm. The intent carries only the
     * action, which onHandleIntent matches against UPDATE_LICENSE.
     */
    public static void updateLicenseInBackground(Context context) {
        context.startService(new Intent(context, ServerDataStoreService.class)
                .setAction(UPDATE_LICENSE));
    }

    /**
     * Reports user id, API key, current app version and a persistent device id to the license
     * controller. On success it records the current wall-clock time as the last license update. It
     * is an instance method because getDeviceId is one, and onHandleIntent ignores its result.
     */
    protected boolean updateLicense(Context context) {
        Log.d(TAG, "Updating license...");
        boolean response = LICENSE_CONTROLLER.update(context,
                DefaultPreferences.getUserId(context),
                DefaultPreferences.getApiKey(context),
                DefaultPreferences.getCurrentVersion(context), getDeviceId(context));
        // The timestamp is written only when the controller reports success, so a failed call
        // leaves the previous value.
        if (response) {
            DefaultPreferences.setLicenseLastUpdated(context, System.currentTimeMillis());
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns the device model with each whitespace character replaced by an underscore, then "#",
     * then a random UUID. The UUID is generated on first use and stored in private preferences so
     * later calls reuse it. For example, model "Model X 2" gives "Model_X_2#" followed by the
     * stored UUID.
     */
    private String getDeviceId(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        // A null result means no id has been stored yet in this preferences file.
        String uniqueID = sp.getString(PREF_UNIQUE_ID, null);

        // Creates the id only once; after it is stored, this branch is skipped on every later
        // call.
        if (uniqueID == null) {
            uniqueID = UUID.randomUUID().toString();
            SharedPreferences.Editor editor = sp.edit();
            editor.putString(PREF_UNIQUE_ID, uniqueID);
            // commit writes synchronously on the worker thread, so the id is saved before it is
            // sent with the license request.
            editor.commit();
        }

        // The regex replaces each whitespace character separately, so two spaces in a row become
        // two underscores.
        return Build.MODEL.replaceAll("\\s", "_") + "#" + uniqueID;
    }
}
