package com.cyvivia.services.api.controllers.cache;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.cyvivia.log.MLog;
import com.cyvivia.services.api.controllers.CacheWatchController;
import com.cyvivia.services.api.model.SeasonEpisodeCounts;
import com.cyvivia.services.api.model.SeriesEpisodeCounts;
import com.cyvivia.services.dao.SeasonDAO;
import com.cyvivia.services.dao.SeriesDAO;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.UtilContentProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Default implementation of the CacheWatchController. This will store in the local database that a
 * season, series, or individual episodes are marked as watched. Keep in mind that you should mark
 * the corresponding row in the database as needing to be sync'd (by setting the watch_synced column
 * to false.)
 */
public class DefaultCacheWatchController implements CacheWatchController {
    private static final String TAG = DefaultCacheWatchController.class.getName();

    /** For more low level operations on seasons. **/
    private final static SeasonDAO SEASON_DAO = SeasonDAO.getInstance();

    /** For more low level operations on series. **/
    private final static SeriesDAO SERIES_DAO = SeriesDAO.getInstance();

    private static DefaultCacheWatchController sInstance;
    private DefaultCacheWatchController() {}

    /**
     * Returns an instance of this class.
     */
    public static DefaultCacheWatchController getInstance() {
        // The instance is created lazily on first use. The methods it delegates to are static and
        // keep no state in the instance.
        if (sInstance == null) {
            sInstance = new DefaultCacheWatchController();
        }
        return sInstance;
    }

    /**
     * Allows you add a list of episodes to the watch list, in a single database operation.
     *
     * @param context - Required.
     * @param episodeIds - A list of episodes that should be marked as watched, in seriesId.seasonNum.episodeNum
     * format.
     */
    @Override
    public boolean addWatchedEpisodes(Context context, String... episodeIds) {
        return syncWatchedEpisodes(context, true, episodeIds);
    }

    /**
     * Allows you to delete a list of episodes from the watch list, in a single database operation.
     *
     * @param context - Required.
     * @param episodeIds - A list of episodes that should be marked as unwatched, in seriesId.seasonNum.episodeNum
     * format.
     */
    @Override
    public boolean deleteWatchedEpisodes(Context context, String... episodeIds) {
        return syncWatchedEpisodes(context, false, episodeIds);
    }

    /**
     * Updates the season, series, and episode database to reflect a new set of watched episodes, in a
     * single database operation.
     *
     * @param context - Required.
     * @param watched - Set to true if you want the episode to become marked as watched, set to false
     *                   if you want the episode to become unwatched.
     * @param episodeIds - A list of episodes that should be added/removed from the watch list, in
     *                      seriesId.seasonNum.episodeNum format.
     * @return true if successful, otherwise false.
     */
    private static boolean syncWatchedEpisodes(Context context, boolean watched, String... episodeIds) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // The maps are keyed by series id and then by season number, so each season row and each
        // series row is queried once, however many of its episodes are in the list.
        Map<String, Map<Integer, SeasonEpisodeCounts>> seasonCounts = new HashMap<>();
        Map<String, SeriesEpisodeCounts> seriesCounts = new HashMap<>();

        Set<String> seenIds = new HashSet<>();
        // A call with no ids yields an empty array, so the loop does nothing.
        for (String episodeId : episodeIds) {
            // a repeated id is handled only once
            if (!seenIds.add(episodeId)) {
                continue;
            }

            // adds an episode update operation, to mark the episode as watched, and to mark the episode as
            // not having been sync'd
            ContentValues episodeValues = new ContentValues(2);
            // Watched is set and watch_synced is cleared together, so every changed episode is
            // picked up by a later sync.
            episodeValues.put("watched", watched);
            episodeValues.put("watch_synced", false);
            operations.add(ContentProviderOperation.
                    newUpdate(CyviViaContract.Episodes.buildEpisodeUri(episodeId)).
                    withValues(episodeValues).
                    build());

            // pulls the series id & season num from the episode id
            String[] seriesSeasonEpisode = episodeId.split("\\.");
            final String seriesId = seriesSeasonEpisode[0];
            // The id must hold at least two dot-separated parts, and the second must parse as an
            // int. Otherwise this throws before any database write, because the queries and the
            // batch come later. The series id therefore cannot contain a dot.
            final int seasonNum = Integer.valueOf(seriesSeasonEpisode[1]);

            // only an episode whose stored watched flag actually changes moves the totals
            if (!changesWatchedState(context, episodeId, watched)) {
                continue;
            }

            // keeps track of season information, so the season totals can be updated
            Map<Integer, SeasonEpisodeCounts> episodeCountsMap = seasonCounts.get(seriesId);
            if (episodeCountsMap == null) {
                episodeCountsMap = new HashMap<>();
                seasonCounts.put(seriesId, episodeCountsMap);
            }
            SeasonEpisodeCounts episodeCounts = episodeCountsMap.get(seasonNum);
            if (episodeCounts == null) {
                episodeCounts = new SeasonEpisodeCounts();
                episodeCountsMap.put(seasonNum, episodeCounts);

                // loads in the existing episode stats for this season that we're going to tweak
                final String seasonWhere = "series_id=? and season_num=?";
                final String[] seasonWhereArgs = new String[] { seriesId, String.valueOf(seasonNum) };
                Cursor seasonCursor = null;
                try {
                    seasonCursor = context.getContentResolver().query(CyviViaContract.Seasons.CONTENT_URI,
                            new String[] {
                                    "total_episodes",
                                    "total_watched",
                                    "total_unwatched" },
                            seasonWhere, seasonWhereArgs, null);
                    // When no season row matches, the counts start from the SeasonEpisodeCounts
                    // defaults, and seriesId and seasonNum are left unset. The object is still
                    // adjusted and passed to updateSeasonForSeries.
                    if (seasonCursor.moveToFirst()) {
                        episodeCounts.seasonNum = seasonNum;
                        episodeCounts.seriesId = seriesId;
                        episodeCounts.totalEpisodes = seasonCursor.getInt(0);
                        episodeCounts.totalWatched = seasonCursor.getInt(1);
                        episodeCounts.totalUnwatched = seasonCursor.getInt(2);
                    }
                } finally {
                    if (seasonCursor != null) {
                        seasonCursor.close();
                    }
                }
            }
            // Each distinct id whose stored watched flag changes shifts the totals by one in the
            // requested direction. For example, a season stored as 10 total, 3 watched and 7
            // unwatched becomes 5 watched and 5 unwatched after two unwatched ids are marked watched.
            if (watched) {
                episodeCounts.totalWatched++;
                episodeCounts.totalUnwatched--;
            } else {
                episodeCounts.totalWatched--;
                episodeCounts.totalUnwatched++;
            }

            // keeps track of series information, so the series totals can be updated
            SeriesEpisodeCounts seriesEpisodeCounts = seriesCounts.get(seriesId);
            // The series totals are loaded once per series and then shifted for every episode of
            // that series in the list.
            if (seriesEpisodeCounts == null) {
                seriesEpisodeCounts = new SeriesEpisodeCounts();
                seriesCounts.put(seriesId, seriesEpisodeCounts);

                Cursor seriesCursor = null;
                try {
                    seriesCursor = context.getContentResolver().query(
                            CyviViaContract.Series.buildSeriesUri(seriesId),
                            new String[] {
                                    "total_episodes",
                                    "total_watched",
                                    "total_unwatched",
                                    "total_specials",
                                    "total_watched_specials",
                                    "total_unwatched_specials"},
                            null, null, null);
                    // When the series row is missing, the counts start from the
                    // SeriesEpisodeCounts defaults and are then shifted by the deltas below.
                    if (seriesCursor.moveToFirst()) {
                        seriesEpisodeCounts.totalEpisodes = seriesCursor.getInt(0);
                        seriesEpisodeCounts.totalWatched = seriesCursor.getInt(1);
                        seriesEpisodeCounts.totalUnwatched = seriesCursor.getInt(2);
                        seriesEpisodeCounts.totalSpecials = seriesCursor.getInt(3);
                        seriesEpisodeCounts.totalWatchedSpecials = seriesCursor.getInt(4);
                        seriesEpisodeCounts.totalUnwatchedSpecials = seriesCursor.getInt(5);
                    }
                } finally {
                    if (seriesCursor != null) {
                        seriesCursor.close();
                    }
                }
            }
            if (watched) {
                seriesEpisodeCounts.totalWatched++;
                seriesEpisodeCounts.totalUnwatched--;
                // Season number 1000 is also counted in the specials totals, so a special moves
                // both the overall and the specials counters.
                if (seasonNum == 1000) {
                    seriesEpisodeCounts.totalWatchedSpecials++;
                    seriesEpisodeCounts.totalUnwatchedSpecials--;
                }
            } else {
                seriesEpisodeCounts.totalWatched--;
                seriesEpisodeCounts.totalUnwatched++;
                if (seasonNum == 1000) {
                    seriesEpisodeCounts.totalWatchedSpecials--;
                    seriesEpisodeCounts.totalUnwatchedSpecials++;
                }
            }
        }

        // An empty id list adds no operations and runs no queries, so the method returns false
        // without touching the database.
        if (operations.size() > 0) {
            try {
                UtilContentProvider.applyBatch(context, operations);
            } catch (Exception e) {
                // Failures are logged and reported as false, never rethrown to the caller.
                MLog.error(DefaultCacheWatchController.class, e.getMessage(), e);
                return false;
            }

            // updates the season totals for each series
            for (final Map.Entry<String, Map<Integer, SeasonEpisodeCounts>> series : seasonCounts.entrySet()) {
                for (final Map.Entry<Integer, SeasonEpisodeCounts> season : series.getValue().entrySet()) {
                    SEASON_DAO.updateSeasonForSeries(context, series.getKey(), season.getValue());
                }
            }

            // updates the totals for every series
            for (final Map.Entry<String, SeriesEpisodeCounts> series : seriesCounts.entrySet()) {
                SERIES_DAO.updateEpisodeCountsForSeries(context, series.getKey(), series.getValue());
            }
            return true;
        }

        return false;
    }

    /**
     * Returns true if the stored episode exists and its watched flag differs from the given value.
     */
    private static boolean changesWatchedState(Context context, String episodeId, boolean watched) {
        Cursor episodeCursor = null;
        try {
            episodeCursor = context.getContentResolver().query(
                    CyviViaContract.Episodes.buildEpisodeUri(episodeId),
                    new String[] { "watched" }, null, null, null);
            return episodeCursor != null && episodeCursor.moveToFirst()
                    && (episodeCursor.getInt(0) != 0) != watched;
        } finally {
            if (episodeCursor != null) {
                episodeCursor.close();
            }
        }
    }

    /**
     * Allows you to mark an entire season as watched, in a single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The ID of the series the season belongs to.
     * @param seasonNum - Required. The number of the season that should be marked as watched.
     * @return true if the season was marked as watched, otherwise false.
     */
    @Override
    public boolean addWatchedSeason(Context context, String seriesId, String seasonNum) {
        return syncWatchedSeason(context, seriesId, seasonNum, true);
    }

    /**
     * Allows you to mark an entire season as unwatched, in a single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The ID of the series the season belongs to.
     * @param seasonNum - Required. The number of the season that should be marked as unwatched.
     * @return true if the season was marked as unwatched, otherwise false.
     */
    @Override
    public boolean deleteWatchedSeason(Context context, String seriesId, String seasonNum) {
        return syncWatchedSeason(context, seriesId, seasonNum, false);
    }

    /**
     * Updates the season, series, and episode database to reflect a new set of watched episodes, in a
     * single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The id of the series the season belongs to.
     * @param seasonNum - Required. The number of the season that should be added/removed from the
     *                                 watch list.
     * @param watched - Set to true if you want the episode to become marked as watched, set to false
     *                   if you want the episode to become unwatched.
     * @return true if successful, otherwise false.
     */
    private static boolean syncWatchedSeason(Context context, String seriesId, String seasonNum, boolean watched) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // sets the watched flag on all of the local episodes in the season
        StringBuilder episodeSelection = new StringBuilder("series_id")
                .append("=? and ").append("season_num").append("=?");
        ArrayList<String> episodeSelectionArgs = new ArrayList<>();
        episodeSelectionArgs.add(seriesId);
        episodeSelectionArgs.add(seasonNum);
        // Only the watched column changes on the episodes. The sync marker is set on the season
        // row instead, unlike the per-episode path, which clears watch_synced on each episode.
        operations.add(ContentProviderOperation.newUpdate(CyviViaContract.Episodes.CONTENT_URI)
                .withValue("watched", watched)
                .withSelection(episodeSelection.toString(),
                        episodeSelectionArgs.toArray(new String[episodeSelectionArgs.size()])).build());

        // loads all of the seasons, so we're able to determine the total episode count
        SeriesEpisodeCounts seriesEpisodeCounts = new SeriesEpisodeCounts();
        Cursor seasonsCursor = null;
        try {
            seasonsCursor = context.getContentResolver().query(
                    CyviViaContract.Seasons.buildSeasonsOfSeriesUri(seriesId),
                    new String[] {
                            "season_num",
                            "total_episodes",
                            "total_watched",
                            "total_unwatched" },
                    null, null, "season_num asc");
            if (seasonsCursor.moveToFirst()) {
                do {
                    final int season = seasonsCursor.getInt(0);
                    final int totalEpisodes = seasonsCursor.getInt(1);
                    int totalWatched = seasonsCursor.getInt(2);
                    int totalUnwatched = seasonsCursor.getInt(3);

                    // retrieves the current value for this season, and updates it
                    if (season == Integer.valueOf(seasonNum)) {
                        SeasonEpisodeCounts seasonCounts = new SeasonEpisodeCounts();
                        seasonCounts.seriesId = seriesId;
                        seasonCounts.seasonNum = season;
                        seasonCounts.totalEpisodes = totalEpisodes;
                        // the new totals also feed into the series totals below
                        totalWatched = (watched) ? totalEpisodes : 0;
                        totalUnwatched = (watched) ? 0 : totalEpisodes;
                        seasonCounts.totalWatched = totalWatched;
                        seasonCounts.totalUnwatched = totalUnwatched;
                        // This season write happens immediately inside the cursor loop, ahead of
                        // the batch, so it stays in place even if the batch fails.
                        SEASON_DAO.updateSeasonForSeries(context, seriesId, seasonCounts);

                        // marks the season as needing to be sync'd w/ the backend
                        operations.add(ContentProviderOperation.
                                newUpdate(CyviViaContract.Seasons.CONTENT_URI).
                                withSelection("series_id=? and season_num=?",
                                        new String[] {
                                                seriesId,
                                                seasonNum
                                        }).
                                withValue("watch_synced", false).
                                build());
                    }

                    // updates series totals, while we're at it.
                    seriesEpisodeCounts.totalEpisodes += totalEpisodes;
                    seriesEpisodeCounts.totalWatched += totalWatched;
                    seriesEpisodeCounts.totalUnwatched += totalUnwatched;
                    // The specials totals come only from the season 1000 row. If that row is
                    // absent, they keep the SeriesEpisodeCounts defaults and are still written to
                    // the series.
                    if (season == 1000) {
                        seriesEpisodeCounts.totalSpecials = totalEpisodes;
                        seriesEpisodeCounts.totalWatchedSpecials = totalWatched;
                        seriesEpisodeCounts.totalUnwatchedSpecials = totalUnwatched;
                    }
                } while (seasonsCursor.moveToNext());
            }
        } finally {
            if (seasonsCursor != null) {
                seasonsCursor.close();
            }
        }

        // updates the series total, to reflect the change in the season
        SERIES_DAO.updateEpisodeCountsForSeries(context, seriesId, seriesEpisodeCounts);

        // Operations always holds at least the episode update here, so false can only mean
        // applyBatch threw.
        if (operations.size() > 0) {
            try {
                UtilContentProvider.applyBatch(context, operations);
                return true;
            } catch (Exception e) {
                MLog.error(DefaultCacheWatchController.class, e.getMessage(), e);
            }
        }

        return false;
    }

    /**
     * Allows you to mark an entire series as watched, in a single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The ID of the series that should be marked as watched.
     * @return true if the series was marked as watched, otherwise false.
     */
    @Override
    public boolean addWatchedSeries(Context context, String seriesId) {
        return syncWatchedSeries(context, seriesId, true);
    }

    /**
     * Allows you to mark an entire series as unwatched, in a single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The ID of the series that should be marked as unwatched.
     * @return true if the series was marked as unwatched, otherwise false.
     */
    @Override
    public boolean deleteWatchedSeries(Context context, String seriesId) {
        return syncWatchedSeries(context, seriesId, false);
    }

    /**
     * Updates the series, season, and episode database to reflect a new set of watched episodes, in a
     * single database operation.
     *
     * @param context - Required.
     * @param seriesId - Required. The ID of the series that should be marked as watched.
     * @param watched - Set to true if you want the episode to become marked as watched, set to false
     *                   if you want the episode to become unwatched.
     * @return true if successful, otherwise false.
     */
    private static boolean syncWatchedSeries(Context context, String seriesId, boolean watched) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // sets the watched flag on all of the local episodes in the series
        StringBuilder episodeSelection = new StringBuilder("series_id").append("=?");
        ArrayList<String> episodeSelectionArgs = new ArrayList<>();
        episodeSelectionArgs.add(seriesId);
        operations.add(ContentProviderOperation.newUpdate(CyviViaContract.Episodes.CONTENT_URI)
                .withValue("watched", watched)
                .withSelection(episodeSelection.toString(),
                        episodeSelectionArgs.toArray(new String[episodeSelectionArgs.size()])).build());

        // loads all of the seasons, so we're able to determine the total episode count
        Map<Integer, SeasonEpisodeCounts> seasonEpisodeCounts = new HashMap<>();
        SeriesEpisodeCounts seriesEpisodeCounts = new SeriesEpisodeCounts();
        Cursor seasonsCursor = null;
        try {
            // Only season_num and total_episodes are read, because the new watched and unwatched
            // counts depend only on the episode total. A season of 12 episodes becomes 12 watched
            // and 0 unwatched, or the reverse.
            seasonsCursor = context.getContentResolver().query(
                    CyviViaContract.Seasons.buildSeasonsOfSeriesUri(seriesId),
                    new String[] {
                            "season_num",
                            "total_episodes" },
                    null, null, "season_num asc");
            if (seasonsCursor.moveToFirst()) {
                do {
                    final int season = seasonsCursor.getInt(0);
                    final int totalEpisodes = seasonsCursor.getInt(1);

                    // updates the season
                    SeasonEpisodeCounts counts = new SeasonEpisodeCounts();
                    counts.seriesId = seriesId;
                    counts.seasonNum = season;
                    counts.totalEpisodes = totalEpisodes;
                    // Every season of the series goes into the map, so syncSeasonsForSeries
                    // receives all of them. The map is empty if the series has no season rows.
                    seasonEpisodeCounts.put(season, counts);
                    if (watched) {
                        counts.totalWatched = counts.totalEpisodes;
                        counts.totalUnwatched = 0;
                    } else {
                        counts.totalWatched = 0;
                        counts.totalUnwatched = counts.totalEpisodes;
                    }

                    // updates series totals
                    seriesEpisodeCounts.totalEpisodes += counts.totalEpisodes;
                    seriesEpisodeCounts.totalWatched += counts.totalWatched;
                    seriesEpisodeCounts.totalUnwatched += counts.totalUnwatched;
                    if (season == 1000) {
                        seriesEpisodeCounts.totalSpecials += counts.totalEpisodes;
                        seriesEpisodeCounts.totalWatchedSpecials += counts.totalWatched;
                        seriesEpisodeCounts.totalUnwatchedSpecials += counts.totalUnwatched;
                    }
                } while (seasonsCursor.moveToNext());
            }
        } finally {
            if (seasonsCursor != null) {
                seasonsCursor.close();
            }
        }

        // marks the series as needing to be sync'd w/ the backend
        operations.add(ContentProviderOperation
                .newUpdate(CyviViaContract.Series.buildSeriesUri(seriesId))
                .withValue("watch_synced", false)
                .build());

        // updates the local database to reflect the new state
        SEASON_DAO.syncSeasonsForSeries(context, seriesId, seasonEpisodeCounts);
        SERIES_DAO.updateEpisodeCountsForSeries(context, seriesId, seriesEpisodeCounts);

        // The series sync operation is always added, so the list is never empty and false comes
        // only from an exception in applyBatch.
        if (operations.size() > 0) {
            try {
                UtilContentProvider.applyBatch(context, operations);
                return true;
            } catch (Exception e) {
                MLog.error(DefaultCacheWatchController.class, e.getMessage(), e);
            }
        }

        return false;
    }
}
