package com.cyvivia.services.api;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.event.SeriesFavoritedEvent;
import com.cyvivia.event.SeriesUnfavoritedEvent;
import com.cyvivia.integration.intent.SocialMediaUpdateIntent;
import com.cyvivia.integration.intent.ThirdPartyIntegrationIntent;
import com.cyvivia.log.Log;
import com.cyvivia.services.CalendarSyncService;
import com.cyvivia.services.api.controllers.CacheFavoriteController;
import com.cyvivia.services.api.controllers.CacheTagController;
import com.cyvivia.services.api.controllers.CacheWatchController;
import com.cyvivia.services.api.controllers.cache.DefaultCacheFavoriteController;
import com.cyvivia.services.api.controllers.cache.DefaultCacheTagController;
import com.cyvivia.services.api.controllers.cache.DefaultCacheWatchController;
import com.cyvivia.services.provider.CyviViaDatabase;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

/**
 * Applies changes to the local data (favorites, watched state and tags) in a background thread
 * and triggers the matching server syncs and integrations.
 */
public class LocalDataUpdateService extends IntentService {
    /**
     * Log tag; getName() gives the fully qualified class name, so log entries are tagged
     * com.cyvivia.services.api.LocalDataUpdateService.
     */
    private static final String TAG = LocalDataUpdateService.class.getName();

    /**
     * Controllers are fetched once, when the class loads, and shared by every static helper below.
     * Each handler reads and writes local data only through these three instances.
     */
    private static final CacheWatchController LOCAL_WATCH_CONTROLLER = DefaultCacheWatchController.getInstance();
    private static final CacheFavoriteController LOCAL_FAVORITE_CONTROLLER = DefaultCacheFavoriteController.getInstance();
    private static final CacheTagController LOCAL_TAG_CONTROLLER = DefaultCacheTagController.getInstance();

    /**
     * Extra keys. Each starter must put its value under the same key that its branch in
     * onHandleIntent reads. Otherwise the handler gets null for a string or -1 for the season
     * number.
     */
    private static final String SERIES_ID = "seriesId";
    private static final String EPISODE_ID = "episodeId";
    private static final String TAG_ID = "tagId";
    private static final String TAG_TEXT = "tagText";
    private static final String TAG_COLOR = "tagColor";

    /**
     * Action names. onHandleIntent picks a branch by exact string match, so every action must
     * differ from all the others. A null or unknown action matches no branch and the intent is
     * dropped without a log entry.
     */
    private static final String ADD_TO_FAVORITES = "addToFavorites";
    private static final String DELETE_FROM_FAVORITES = "deleteFromFavorites";

    private static final String MARK_EPISODE_WATCHED = "markEpisodeWatched";
    private static final String MARK_EPISODE_UNWATCHED = "markEpisodeUnwatched";

    private static final String MARK_SERIES_WATCHED = "markSeriesWatched";
    private static final String MARK_SERIES_UNWATCHED = "markSeriesUnwatched";

    private static final String MARK_SEASON_WATCHED = "markSeasonWatched";
    private static final String MARK_SEASON_UNWATCHED = "markSeasonUnwatched";

    /**
     * onHandleIntent treats -1 as "season not given", so -1 can never be passed through as a real
     * season number.
     */
    private static final String SEASON_NUM = "seasonNum";

    private static final String UPDATE_TAG = "updateTag";
    private static final String DELETE_TAG = "deleteTag";

    private static final String TAG_EPISODE = "tagEpisode";
    private static final String UNTAG_EPISODE = "untagEpisode";

    private static final String TAG_SERIES = "tagSeries";
    private static final String UNTAG_SERIES = "untagSeries";

    private static final String TAG_SEASON = "tagSeason";
    private static final String UNTAG_SEASON = "untagSeason";

    /**
     * Delay in milliseconds handed to the delayed server syncs: 5000 ms is 5 s.
     */
    private static final long FIVE_SECONDS = 5000;
    private static final long TWO_SECONDS = 2000;


    /**
     * The name labels the worker thread that IntentService creates.
     */
    public LocalDataUpdateService() {
        super("LocalDataUpdateService");
    }


    /**
     * Runs on the IntentService worker thread, one intent at a time in arrival order, so the
     * handlers may block on database and network work. Their boolean results are discarded here,
     * so a failed change shows only in the log.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();

        if (TextUtils.equals(ADD_TO_FAVORITES, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            addToFavorites(this, seriesId);
        } else if (TextUtils.equals(DELETE_FROM_FAVORITES, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            deleteFromFavorites(this, seriesId);
        } else if (TextUtils.equals(MARK_EPISODE_WATCHED, action)) {
            final String episodeId = intent.getStringExtra(EPISODE_ID);
            markEpisodeWatched(this, episodeId);
        } else if (TextUtils.equals(MARK_EPISODE_UNWATCHED, action)) {
            final String episodeId = intent.getStringExtra(EPISODE_ID);
            markEpisodeUnwatched(this, episodeId);
        } else if (TextUtils.equals(MARK_SEASON_WATCHED, action)) {
            // Season actions need a season number. Without one, the intent is dropped before the
            // series id is even read.
            int seasonNum = intent.getIntExtra(SEASON_NUM, -1);
            if (seasonNum != -1) {
                final String seriesId = intent.getStringExtra(SERIES_ID);
                markSeasonWatched(this, seriesId, seasonNum);
            }
        } else if (TextUtils.equals(MARK_SEASON_UNWATCHED, action)) {
            int seasonNum = intent.getIntExtra(SEASON_NUM, -1);
            if (seasonNum != -1) {
                final String seriesId = intent.getStringExtra(SERIES_ID);
                markSeasonUnwatched(this, seriesId, seasonNum);
            }
        } else if (TextUtils.equals(MARK_SERIES_WATCHED, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            markSeriesWatched(this, seriesId);
        } else if (TextUtils.equals(MARK_SERIES_UNWATCHED, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            markSeriesUnwatched(this, seriesId);
        } else if (TextUtils.equals(UPDATE_TAG, action)) {
            final String tagId = intent.getStringExtra(TAG_ID);
            final String newTagText = intent.getStringExtra(TAG_TEXT);
            final String hexTagColour = intent.getStringExtra(TAG_COLOR);
            updateTag(this, tagId, newTagText, hexTagColour);
        } else if (TextUtils.equals(DELETE_TAG, action)) {
            final String tagId = intent.getStringExtra(TAG_ID);
            deleteTag(this, tagId);
        } else if (TextUtils.equals(TAG_EPISODE, action)) {
            final String episodeId = intent.getStringExtra(EPISODE_ID);
            final String tagId = intent.getStringExtra(TAG_ID);
            tagEpisode(this, episodeId, tagId);
        } else if (TextUtils.equals(UNTAG_EPISODE, action)) {
            final String episodeId = intent.getStringExtra(EPISODE_ID);
            final String tagId = intent.getStringExtra(TAG_ID);
            untagEpisode(this, episodeId, tagId);
        } else if (TextUtils.equals(TAG_SEASON, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            int seasonNum = intent.getIntExtra(SEASON_NUM, -1);
            final String tagId = intent.getStringExtra(TAG_ID);
            // Both ids are already read, but the intent is still dropped when the season number is
            // missing.
            if (seasonNum != -1) {
                tagSeason(this, seriesId, seasonNum, tagId);
            }
        } else if (TextUtils.equals(UNTAG_SEASON, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            int seasonNum = intent.getIntExtra(SEASON_NUM, -1);
            final String tagId = intent.getStringExtra(TAG_ID);
            if (seasonNum != -1) {
                untagSeason(this, seriesId, seasonNum, tagId);
            }
        } else if (TextUtils.equals(TAG_SERIES, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            final String tagId = intent.getStringExtra(TAG_ID);
            tagSeries(this, seriesId, tagId);
        } else if (TextUtils.equals(UNTAG_SERIES, action)) {
            final String seriesId = intent.getStringExtra(SERIES_ID);
            final String tagId = intent.getStringExtra(TAG_ID);
            untagSeries(this, seriesId, tagId);
        }
    }


    /**
     * Starts this service to add a series to favorites.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     */
    public static void addToFavoritesInBackground(Context context, String seriesId) {
        // Only queues the work. The favorite is added later on the worker thread, so the caller
        // cannot see whether it succeeded.
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(ADD_TO_FAVORITES)
                .putExtra(SERIES_ID, seriesId));
    }


    /**
     * Adds a series to favorites. If successful, posts a new SeriesFavoritedEvent and
     * syncs any associated data. If unsuccessful returns without aborting any processes.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     * @return True if local controller states that
     * show was successfully added to favorites. False otherwise
     */
    protected static boolean addToFavorites(Context context, String seriesId) {
        // Stays true unless the controller refuses the add.
        boolean result = true;

        Log.d(TAG, "Adding series" + seriesId + " to favorites");
        // The event, downloads, calendar sync, upload and social post all happen only when the
        // local controller reports success. A refused add leaves every other system untouched.
        if (LOCAL_FAVORITE_CONTROLLER.addFavorites(context, seriesId)) {
            // Add series favorite event
            EventBus.getDefault().post(new SeriesFavoritedEvent(seriesId));

            // Sync series and episodes
            ServerDataDownloadService.syncSeries(context, seriesId, true);
            // Episodes are requested here without a delay argument, whereas tagSeries passes
            // FIVE_SECONDS for the same call.
            ServerDataDownloadService.syncEpisodesForSeries(context, true, seriesId);
            // Enable calendar sync
            CalendarSyncService.syncCalendarForSeries(context, seriesId);

            // Upload favorites to server
            ServerDataStoreService.syncFavorites(context);

            // Update social media
            context.startService(new SocialMediaUpdateIntent.Builder(context).favoritedSeries(seriesId)
                    .build());
        } else {
            result = false;
        }


        return result;
    }


    /**
     * Starts this service to delete a series from favorites.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     */
    public static void deleteFromFavoritesInBackground(Context context, String seriesId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(DELETE_FROM_FAVORITES)
                .putExtra(SERIES_ID, seriesId));
    }


    /**
     * Deletes a series from favorites. If successful, disables notifications for the given
     * show and posts a new SeriesUnfavoritedEvent. If unsuccessful returns without aborting any processes.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     * @return True if local controller states that
     * show was successfully deleted from favorites. False otherwise
     */
    protected static boolean deleteFromFavorites(Context context, String seriesId) {
        // Stays true unless the controller refuses the delete.
        boolean result = true;

        Log.d(TAG, "Deleting series " + seriesId + " from favorites");
        // On success the order is: post the event, upload favorites, turn off notifications for
        // the series, then decide whether calendar sync should stay on.
        if (LOCAL_FAVORITE_CONTROLLER.deleteFavorites(context, seriesId)) {
            EventBus.getDefault().post(new SeriesUnfavoritedEvent(seriesId));
            ServerDataStoreService.syncFavorites(context);
            // Turn off the notifications for the given show
            CyviViaApplication.disableNotifications(context, seriesId);

            // If the series isn't in any of the user's shows, then disable calendar sync
            if (!Arrays.asList(CyviViaDatabase.getSeriesIdsForAllUsersShows(context, false)).contains(seriesId)) {
                // The membership test runs after the favorite is removed. Calendar sync therefore
                // stays on only if the series is still among the user's shows in some other way.
                CalendarSyncService.disableCalendarSyncForSeries(context, seriesId);
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to mark an episode watched.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     */
    public static void markEpisodeWatchedInBackground(Context context, String episodeId) {
        // Delegates to getMarkEpisodeWatchedIntent, so the started intent and the returned one are
        // always built the same way.
        context.startService(getMarkEpisodeWatchedIntent(context, episodeId));
    }


    /**
     * Builds the intent that starts this service to mark an episode watched.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     * @return The service intent
     */
    public static Intent getMarkEpisodeWatchedIntent(Context context, String episodeId) {
        // Public so that callers who need an Intent object, rather than an immediate start, get
        // the same action and extra that onHandleIntent expects.
        return new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_EPISODE_WATCHED)
                .putExtra(EPISODE_ID, episodeId);
    }


    /**
     * Marks an episode watched. If successful, sync our locally stored lists of watched episodes
     * with those hosted on the server;
     * cancels any notifications associated with the episode;
     * posts updates to corresponding social media platforms
     * and sends watched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     * @return True if local controller states that
     * episode was successfully marked watched. False otherwise
     */
    protected static boolean markEpisodeWatched(Context context, String episodeId) {
        // Assigned on both branches, so it needs no initial value.
        boolean result;

        Log.d(TAG, "Marking episode " + episodeId + " watched");

        // The server upload, notification cancel and integrations run only if the local store
        // accepted the change.
        if (LOCAL_WATCH_CONTROLLER.addWatchedEpisodes(context, episodeId)) {
            // The upload is requested with a 5000 ms delay, while the local store already holds
            // the change. The cancel below uses episodeId.hashCode() with no tag, so it removes
            // only a notification posted under exactly that id and a null tag. episodeId must not
            // be null here.
            ServerDataStoreService.syncWatchedEpisodesInBackground(context, FIVE_SECONDS);
            // Cancel notification if it is shown
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(episodeId.hashCode());

            // Update social media
            context.startService(new SocialMediaUpdateIntent.Builder(context).episodesWatched(episodeId)
                    .build());

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).episodesWatched(episodeId)
                    .build());

            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to mark an episode unwatched.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     */
    public static void markEpisodeUnwatchedInBackground(Context context, String episodeId) {
        // Delegates to getMarkEpisodeUnwatchedIntent, so both paths build the same intent.
        context.startService(getMarkEpisodeUnwatchedIntent(context, episodeId));
    }


    /**
     * Builds the intent that starts this service to mark an episode unwatched.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     * @return The service intent
     */
    public static Intent getMarkEpisodeUnwatchedIntent(Context context, String episodeId) {
        // Same action and extra that the MARK_EPISODE_UNWATCHED branch reads.
        return new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_EPISODE_UNWATCHED)
                .putExtra(EPISODE_ID, episodeId);
    }


    /**
     * Marks an episode unwatched. If successful, sync our locally stored lists of watched episodes
     * with those hosted on the server,
     * cancels any notifications associated with the episode
     * and sends unwatched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context   A valid Context Object
     * @param episodeId Id of the episode
     * @return True if local controller states that
     * episode was successfully marked unwatched. False otherwise
     */
    protected static boolean markEpisodeUnwatched(Context context, String episodeId) {
        // Assigned on both branches.
        boolean result;

        Log.d(TAG, "Marking episode " + episodeId + " unwatched");
        // Mirrors markEpisodeWatched, including the 5000 ms upload delay and the hashCode
        // notification id. No social media update is sent when an episode is unwatched; only the
        // third-party integrations hear about it.
        if (LOCAL_WATCH_CONTROLLER.deleteWatchedEpisodes(context, episodeId)) {
            ServerDataStoreService.syncWatchedEpisodesInBackground(context, FIVE_SECONDS);
            // Cancel notification if it is shown
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(episodeId.hashCode());

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).episodesUnwatched(episodeId)
                    .build());

            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Starts this service to mark a season watched.
     *
     * @param context   A valid Context Object
     * @param seriesId  Id of the series
     * @param seasonNum Season number
     */
    public static void markSeasonWatchedInBackground(Context context, String seriesId, int seasonNum) {
        // The season goes as an int extra. Passing -1 makes onHandleIntent ignore the request.
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_SEASON_WATCHED)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(SEASON_NUM, seasonNum));
    }


    /**
     * Marks a season watched. If successful, sync our locally stored  lists of watched seasons
     * with those hosted on the server and
     * sends watched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context   A valid Context Object
     * @param seriesId  Id of the series
     * @param seasonNum Season number
     * @return True if local controller states that
     * season was successfully marked watched. False otherwise
     */
    protected static boolean markSeasonWatched(Context context, String seriesId, int seasonNum) {
        boolean result;

        Log.d(TAG, "Marking season " + seasonNum + " of series " + seriesId + " watched");
        // The watch controller takes the season as text: season 3 is passed as "3". The same
        // string form goes to the third-party intent.
        if (LOCAL_WATCH_CONTROLLER.addWatchedSeason(context, seriesId, String.valueOf(seasonNum))) {
            // This server sync takes no delay argument, unlike the episode syncs that pass
            // FIVE_SECONDS.
            ServerDataStoreService.syncWatchedSeasons(context);

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).seasonWatched(seriesId,
                    String.valueOf(seasonNum))
                    .build());

            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to mark a season unwatched.
     *
     * @param context   A valid Context Object
     * @param seriesId  Id of the series
     * @param seasonNum Season number
     */
    public static void markSeasonUnwatchedInBackground(Context context, String seriesId, int seasonNum) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_SEASON_UNWATCHED)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(SEASON_NUM, seasonNum));
    }


    /**
     * Marks a season unwatched. If successful, sync our locally stored  lists of watched seasons
     * with those hosted on the server and
     * sends unwatched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context   A valid Context Object
     * @param seriesId  Id of the series
     * @param seasonNum Season number
     * @return True if local controller states that
     * season was successfully marked unwatched. False otherwise
     */
    protected static boolean markSeasonUnwatched(Context context, String seriesId, int seasonNum) {
        boolean result;

        Log.d(TAG, "Marking season " + seasonNum + " of series " + seriesId + " unwatched");
        // Uses the same int-to-text conversion as markSeasonWatched (3 becomes "3"), so add and
        // delete refer to the same stored season.
        if (LOCAL_WATCH_CONTROLLER.deleteWatchedSeason(context, seriesId, String.valueOf(seasonNum))) {
            ServerDataStoreService.syncWatchedSeasons(context);

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).seasonUnwatched(seriesId,
                    String.valueOf(seasonNum))
                    .build());

            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Starts this service to mark a series watched.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     */
    public static void markSeriesWatchedInBackground(Context context, String seriesId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_SERIES_WATCHED)
                .putExtra(SERIES_ID, seriesId));
    }


    /**
     * Marks a series watched.
     * If successful, sync our locally stored  lists of watched series
     * with those hosted on the server and
     * sends watched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     * @return True if local controller states that
     * series was successfully marked watched. False otherwise
     */
    protected static boolean markSeriesWatched(Context context, String seriesId) {
        // Stays true unless the controller refuses.
        boolean result = true;

        Log.d(TAG, "Marking series " + seriesId + " watched");
        // On success, uploads watched series and tells the integrations via showsWatched. On
        // failure nothing is sent.
        if (LOCAL_WATCH_CONTROLLER.addWatchedSeries(context, seriesId)) {
            ServerDataStoreService.syncWatchedSeries(context);

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).showsWatched(seriesId)
                    .build());
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to mark a series unwatched.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     */
    public static void markSeriesUnwatchedInBackground(Context context, String seriesId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(MARK_SERIES_UNWATCHED)
                .putExtra(SERIES_ID, seriesId));
    }


    /**
     * Marks a series unwatched.
     * If successful, sync our locally stored  lists of watched series
     * with those hosted on the server and
     * sends unwatched status to other integrated applications.
     * If unsuccessful, returns without aborting any processes.
     *
     * @param context  A valid Context Object
     * @param seriesId Id of the series
     * @return True if local controller states that
     * series was successfully marked unwatched. False otherwise
     */
    protected static boolean markSeriesUnwatched(Context context, String seriesId) {
        // Stays true unless the controller refuses.
        boolean result = true;

        Log.d(TAG, "Marking series " + seriesId + " unwatched");
        // Undoes markSeriesWatched: uploads watched series and sends showsUnwatched, only on
        // success.
        if (LOCAL_WATCH_CONTROLLER.deleteWatchedSeries(context, seriesId)) {
            ServerDataStoreService.syncWatchedSeries(context);

            // Upload to third party integrations
            context.startService(new ThirdPartyIntegrationIntent.Builder(context).showsUnwatched(seriesId)
                    .build());
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to change a tag's text and colour. All three values travel as string
     * extras.
     */
    public static void updateTagInBackground(Context context, String tagId, String newTagText,
                                             String newHexTagColour) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(UPDATE_TAG)
                .putExtra(TAG_ID, tagId)
                .putExtra(TAG_TEXT, newTagText)
                .putExtra(TAG_COLOR, newHexTagColour));
    }


    /**
     * Updates the tag locally. On success, requests a tag upload after 5000 ms and returns true.
     * Returns false, sending nothing, when the controller rejects the update.
     */
    protected static boolean updateTag(Context context, String tagId, String newTagText, String newHexTagColour) {
        boolean result;

        Log.d(TAG, "Updating tag " + tagId + " with tag = " + newTagText
                + " and color = #" + newHexTagColour);

        if (LOCAL_TAG_CONTROLLER.updateTag(context, tagId, newTagText, newHexTagColour)) {
            ServerDataStoreService.syncTagsInBackground(context, FIVE_SECONDS);
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to delete a tag.
     */
    public static void deleteTagInBackground(Context context, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(DELETE_TAG)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Deletes the tag locally. On success, requests a tag upload after 5000 ms. Returns false and
     * sends nothing otherwise.
     */
    protected static boolean deleteTag(Context context, String tagId) {
        boolean result;

        Log.d(TAG, "Deleting tag " + tagId);

        if (LOCAL_TAG_CONTROLLER.deleteTag(context, tagId)) {
            ServerDataStoreService.syncTagsInBackground(context, FIVE_SECONDS);
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to tag an episode.
     */
    public static void tagEpisodeInBackground(Context context, String episodeId, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(TAG_EPISODE)
                .putExtra(EPISODE_ID, episodeId)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Tags an episode locally. On success, uploads season tags as well as episode tags, both after
     * 5000 ms.
     */
    protected static boolean tagEpisode(Context context, String episodeId, String tagId) {
        boolean result;

        Log.d(TAG, "Tagging episode " + episodeId + " with tag " + tagId);
        // The controller takes tagId before episodeId, the reverse of this method's parameter
        // order.
        if (LOCAL_TAG_CONTROLLER.addEpisodeTag(context, tagId, episodeId)) {
            // The episode has been tagged, so upload season and episode tags.
            ServerDataStoreService.syncSeasonTagsInBackground(context, FIVE_SECONDS);
            ServerDataStoreService.syncEpisodeTagsInBackground(context, FIVE_SECONDS);
            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Starts this service to remove a tag from an episode.
     */
    public static void untagEpisodeInBackground(Context context, String episodeId, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(UNTAG_EPISODE)
                .putExtra(EPISODE_ID, episodeId)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Removes an episode tag locally. Like tagEpisode, it uploads both season and episode tags
     * after 5000 ms on success.
     */
    protected static boolean untagEpisode(Context context, String episodeId, String tagId) {
        boolean result;

        Log.d(TAG, "Untagging episode " + episodeId + " with tag " + tagId);

        // Same argument order as addEpisodeTag: tagId first, then episodeId.
        if (LOCAL_TAG_CONTROLLER.deleteEpisodeTag(context, tagId, episodeId)) {
            ServerDataStoreService.syncSeasonTagsInBackground(context, FIVE_SECONDS);
            ServerDataStoreService.syncEpisodeTagsInBackground(context, FIVE_SECONDS);
            result = true;
        } else {
            result = false;
        }

        return result;
    }


    /**
     * Starts this service to tag a series.
     */
    public static void tagSeriesInBackground(Context context, String seriesId, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(TAG_SERIES)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Tags a series locally. On success, uploads series tags after 5000 ms and downloads the
     * series, then its episodes with a 5000 ms delay. Returns false and sends nothing if the
     * controller refuses.
     */
    protected static boolean tagSeries(Context context, String seriesId, String tagId) {
        boolean result = true;

        Log.d(TAG, "Tagging series " + seriesId + " with tag " + tagId);
        // The controller takes tagId before seriesId.
        if (LOCAL_TAG_CONTROLLER.addSeriesTag(context, tagId, seriesId)) {
            ServerDataStoreService.syncSeriesTagsInBackground(context, FIVE_SECONDS);
            // The series has been tagged, so download its series and episode data.
            ServerDataDownloadService.syncSeries(context, seriesId, true);
            ServerDataDownloadService.syncEpisodesForSeries(context, true, FIVE_SECONDS, seriesId);
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Starts this service to remove a tag from a series.
     */
    public static void untagSeriesInBackground(Context context, String seriesId, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(UNTAG_SERIES)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Removes a series tag locally. On success, uploads series tags after 5000 ms and may turn off
     * calendar sync.
     */
    protected static boolean untagSeries(Context context, String seriesId, String tagId) {
        boolean result = true;

        Log.d(TAG, "Untagging series " + seriesId + " with tag " + tagId);
        // The calendar check runs after the tag is gone, the same rule as in deleteFromFavorites.
        // Sync stays on only while the series remains among the user's shows.
        if (LOCAL_TAG_CONTROLLER.deleteSeriesTag(context, tagId, seriesId)) {
            ServerDataStoreService.syncSeriesTagsInBackground(context, FIVE_SECONDS);

            // If the series isn't in any of the user's shows, then disable calendar sync
            if (!Arrays.asList(CyviViaDatabase.getSeriesIdsForAllUsersShows(context, false)).contains(seriesId)) {
                CalendarSyncService.disableCalendarSyncForSeries(context, seriesId);
            }
        } else {
            result = false;
        }

        return result;
    }


    /**
     * The season goes as an int extra. -1 makes onHandleIntent drop the request.
     */
    public static void tagSeasonInBackground(Context context, String seriesId, int seasonNum, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(TAG_SEASON)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(SEASON_NUM, seasonNum)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Season tags keep the season as an int, unlike the watched-season calls, which convert it to
     * text.
     */
    protected static boolean tagSeason(Context context, String seriesId, int seasonNum, String tagId) {
        boolean result;

        Log.d(TAG, "Tagging season " + seasonNum + " of series " + seriesId + " with tag " + tagId);
        // Argument order is tagId, seriesId, seasonNum. The season-tag upload runs only on
        // success.
        if (LOCAL_TAG_CONTROLLER.createSeasonTag(context, tagId, seriesId, seasonNum)) {
            // The season has been tagged, so upload season tags.
            ServerDataStoreService.syncSeasonTags(context);

            result = true;
        } else {
            result = false;
        }
        return result;
    }


    /**
     * Starts this service to remove a tag from a season.
     */
    public static void untagSeasonInBackground(Context context, String seriesId, int seasonNum, String tagId) {
        context.startService(new Intent(context, LocalDataUpdateService.class)
                .setAction(UNTAG_SEASON)
                .putExtra(SERIES_ID, seriesId)
                .putExtra(SEASON_NUM, seasonNum)
                .putExtra(TAG_ID, tagId));
    }


    /**
     * Removes a season tag locally and uploads season tags on success.
     */
    protected static boolean untagSeason(Context context, String seriesId, int seasonNum, String tagId) {
        boolean result;

        Log.d(TAG, "Untagging season " + seasonNum + " of series " + seriesId + " with tag " + tagId);
        // Same argument order as createSeasonTag.
        if (LOCAL_TAG_CONTROLLER.deleteSeasonTag(context, tagId, seriesId, seasonNum)) {
            // The season has been untagged, so upload season tags.
            ServerDataStoreService.syncSeasonTags(context);
            result = true;
        } else {
            result = false;
        }
        return result;
    }

}
