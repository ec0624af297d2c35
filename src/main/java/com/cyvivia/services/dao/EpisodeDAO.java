/*
 * Writes episode rows and their tag rows into the local SQLite database from parsed JSON episode
 * nodes. syncEpisodesForSeries replaces a whole series and tallies per-season totals as it
 * inserts, while updateEpisode replaces a single episode. Both compile the two insert statements
 * up front, run their deletes and inserts inside one transaction, and pass each JSON node to
 * insertEpisodeFromJsonNode, which binds every episode column and inserts the tag rows. The
 * returned counts map has the shape that SeasonDAO.syncSeasonsForSeries accepts. Public writes are
 * synchronized on the single instance from getInstance.
 */
package com.cyvivia.services.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.crashlytics.android.Crashlytics;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.api.model.SeasonEpisodeCounts;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.core.utils.DateTimeConversionHelper;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.codehaus.jackson.JsonNode;

public class EpisodeDAO implements CyviViaContract.EpisodeColumns {

    private static final String TAG = EpisodeDAO.class.getName();
    private static final boolean DEBUG = true;

    private static EpisodeDAO sInstance;
    /**
     * Column order here fixes the bind positions: the INSERT_INDEX constants below must follow it,
     * from episode_id at 1 to is_special at 25.
     */
    private static final String INSERT_SQL = "insert into episodes (episode_id,series_id,season_num,episode_num,sort_time,total_episode_num,production_num,episode_title,air_date,dvd_chapter,dvd_discid,dvd_episodenumber,dvd_season,director,guest_stars,episode_imdb_id,episode_language,overview,episode_rating,writer,image_url,watched,watch_synced,last_updated,is_special) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * SQLiteStatement bind positions are one-based, so the first column is 1 and not 0.
     */
    private static final int INSERT_INDEX_EPISODE_ID = 1;
    private static final int INSERT_INDEX_SERIES_ID = 2;
    private static final int INSERT_INDEX_SEASON_NUM = 3;
    private static final int INSERT_INDEX_EPISODE_NUM = 4;
    private static final int INSERT_INDEX_SORT_TIME = 5;
    private static final int INSERT_INDEX_TOTAL_EPISODE_NUM = 6;
    private static final int INSERT_INDEX_PRODUCTION_NUM = 7;
    private static final int INSERT_INDEX_TITLE = 8;
    private static final int INSERT_INDEX_AIR_DATE = 9;
    private static final int INSERT_INDEX_DVD_CHAPTER = 10;
    private static final int INSERT_INDEX_DVD_DISC_ID = 11;
    private static final int INSERT_INDEX_DVD_EPISODE_NUM = 12;
    private static final int INSERT_INDEX_DVD_SEASON = 13;
    private static final int INSERT_INDEX_DIRECTOR = 14;
    private static final int INSERT_INDEX_GUEST_STARS = 15;
    private static final int INSERT_INDEX_IMDB_ID = 16;
    private static final int INSERT_INDEX_LANGUAGE = 17;
    private static final int INSERT_INDEX_OVERVIEW = 18;
    private static final int INSERT_INDEX_RATING = 19;
    private static final int INSERT_INDEX_WRITER = 20;
    private static final int INSERT_INDEX_IMAGE_URL = 21;
    private static final int INSERT_INDEX_WATCHED = 22;
    private static final int INSERT_INDEX_WATCH_SYNCED = 23;
    private static final int INSERT_INDEX_LAST_UPDATED = 24;
    private static final int INSERT_INDEX_IS_SPECIAL = 25;

    /**
     * Each tag row links one numeric tag id to one episode id. Its bind positions are the two
     * constants below.
     */
    private static final String INSERT_EPISODE_TAG_SQL =
            "insert into episode_tags (tag_id, episode_id) values (?,?);";
    private static final int INSERT_EPISODE_TAG_INDEX_TAG_ID = 1;
    private static final int INSERT_EPISODE_TAG_INDEX_EPISODE_ID = 2;

    private EpisodeDAO() {}

    /**
     * Lazily creates the one shared instance. The static synchronization stops two threads that
     * call at the same moment from each building their own instance.
     */
    public static synchronized EpisodeDAO getInstance() {
        if (sInstance == null) {
            sInstance = new EpisodeDAO();
        }
        return sInstance;
    }

    /**
     * Replaces every episode and episode tag of the series inside one transaction, then returns
     * per-season counts keyed by season number. If an insert throws, nothing is committed and the
     * exception propagates. An empty episode list still commits the deletes and returns an empty
     * map. If the commit fails, null is returned.
     */
    public synchronized Map<Integer, SeasonEpisodeCounts> syncEpisodesForSeries(
            Context context, String seriesId, JsonNode episodes) {
        if (DEBUG) log("syncEpisodesForSeries() [seriesId=" + seriesId + "]");
        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        // Both statements are compiled once and then reused for every episode. Uppercasing with
        // Locale.US keeps the SQL text the same whatever the device locale is.
        SQLiteStatement episodeInsert = db.compileStatement(INSERT_SQL.toUpperCase(Locale.US));
        SQLiteStatement episodeTagInsert = db.compileStatement(INSERT_EPISODE_TAG_SQL.toUpperCase(Locale.US));
        Map<Integer, SeasonEpisodeCounts> seasonCounts;

        try {
            db.beginTransaction();

            // The deletes run inside the transaction, so an exception during the later inserts
            // rolls them back and the old rows stay in place.
            deleteAllEpisodesForSeries(seriesId, db);
            // Tags are matched through the episode id prefix rather than a series column. See
            // deleteAllEpisodeTagsForSeries for the pattern.
            deleteAllEpisodeTagsForSeries(seriesId, db);

            seasonCounts = new HashMap<Integer, SeasonEpisodeCounts>();

            Iterator<JsonNode> episodeNodes = episodes.getElements();
            while (episodeNodes.hasNext()) {
                JsonNode episode = episodeNodes.next();
                // Drops values bound for the previous episode before this node's values are bound.
                episodeInsert.clearBindings();

                // Create the counts on the fly so we don't have to do two passes of the parsed JSON episodes
                int seasonNum = episode.path("season_num").getValueAsInt();
                // A missing iswatched field reads as 0 and so counts as unwatched.
                boolean isWatched = (episode.path("iswatched").getValueAsInt() > 0);

                // A season's bucket is created as soon as one of its episodes appears, before that
                // episode's insert runs. If every insert for a season fails, the season stays in
                // the map with all totals at zero.
                SeasonEpisodeCounts seasonCount = seasonCounts.get(seasonNum);
                if (seasonCount == null) {
                    seasonCount = new SeasonEpisodeCounts();
                    seasonCount.seriesId = seriesId;
                    seasonCount.seasonNum = seasonNum;
                    seasonCounts.put(seasonNum, seasonCount);
                }

                // An episode is tallied only when its row insert returns a row id. For example,
                // season 2 with three inserted episodes, one of them watched, ends with
                // totalEpisodes 3, totalWatched 1 and totalUnwatched 2.
                if (insertEpisodeFromJsonNode(context, episodeInsert, episodeTagInsert, episode)) {
                    seasonCount.totalEpisodes += 1;
                    if (isWatched) {
                        seasonCount.totalWatched += 1;
                    } else {
                        seasonCount.totalUnwatched += 1;
                    }
                }
            }
            // This only marks the transaction. The commit itself happens in endTransaction in the
            // finally block.
            db.setTransactionSuccessful();

            if (DEBUG) {
                for(Map.Entry<Integer, SeasonEpisodeCounts> season : seasonCounts.entrySet()) {
                    SeasonEpisodeCounts counts = season.getValue();
                    Log.d(TAG, "-------- Season " + season.getKey() + "--------");
                    Log.d(TAG, counts.toString());
                }
            }
        } finally {
            // The statements are closed on every path, including when an exception is on its way
            // out.
            if (episodeInsert != null) {
                episodeInsert.close();
            }
            if (episodeTagInsert != null) {
                episodeTagInsert.close();
            }
            // Errors from ending the transaction are logged and null is returned, so the caller
            // updates no counts for an uncommitted write.
            try {
                // When the loop threw, this endTransaction rolls back and the exception keeps
                // propagating, so no map is returned.
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(EpisodeDAO.class, "An error occurred while trying to end transaction.", e);
                seasonCounts = null;
            }
        }
        return seasonCounts;
    }

    /**
     * Replaces one episode and its tags. Returns false when the episode row insert reports -1, but
     * the deletes are committed either way, or when the commit fails. An exception rolls back both
     * deletes.
     */
    public synchronized boolean updateEpisode(Context context, String episodeId, JsonNode episodeNode) {
        if (DEBUG) log("updateEpisode() [episodeId=" + episodeId + "]");

        boolean success;

        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        SQLiteStatement episodeInsert = db.compileStatement(INSERT_SQL.toUpperCase(Locale.US));
        SQLiteStatement episodeTagInsert = db.compileStatement(INSERT_EPISODE_TAG_SQL.toUpperCase(Locale.US));

        try {
            db.beginTransaction();

            // Deletes use the exact episode id, and the new row goes in inside the same
            // transaction.
            db.delete("episodes", "episode_id=?", new String[] { episodeId });
            db.delete("episode_tags", "episode_id=?", new String[] { episodeId });

            success = insertEpisodeFromJsonNode(context, episodeInsert, episodeTagInsert, episodeNode);

            db.setTransactionSuccessful();
        } finally {
            if (episodeInsert != null) {
                episodeInsert.close();
            }
            if (episodeTagInsert != null) {
                episodeTagInsert.close();
            }
            try {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(EpisodeDAO.class, "An error occurred while trying to end transaction.", e);
                success = false;
            }
        }
        return success;
    }

    /**
     * Runs inside the caller's transaction through the passed database. The returned row count is
     * used only for the debug log.
     */
    private int deleteAllEpisodesForSeries(String seriesId, SQLiteDatabase db) {
        if (DEBUG) log("deleteAllEpisodesForSeries() [seriesId=" + seriesId + "]");
        int totalDeleted = db.delete("episodes", "series_id=?", new String[]{seriesId});
        if (DEBUG) Log.d(TAG, "Deleted " + totalDeleted + " episodes");
        return totalDeleted;
    }

    private int deleteAllEpisodeTagsForSeries(String seriesId, SQLiteDatabase db) {
        if (DEBUG) log("deleteAllEpisodeTagsForSeries() [seriesId=" + seriesId + "]");
        // The LIKE pattern matches episode ids that start with the series id followed by a dot.
        // Series "123" matches "123.4" but not "1234.5".
        int totalDeleted = db.delete("episode_tags", "episode_id like ?", new String[] { seriesId + ".%" });
        if (DEBUG) Log.d(TAG, "Deleted " + totalDeleted + " episode tags for series " + seriesId);
        return totalDeleted;
    }

    /**
     * Binds all 25 columns from the node and inserts the tag rows, then inserts the episode row.
     * Returns true when executeInsert gives a row id of 0 or more and false on -1. Tag rows are
     * inserted even if the episode row then fails.
     */
    private boolean insertEpisodeFromJsonNode(Context context,
                                              SQLiteStatement episodeInsert,
                                              SQLiteStatement episodeTagInsert,
                                              JsonNode episode) {
        // One timestamp is taken per episode and stored as last_updated.
        long now = System.currentTimeMillis();
        int seasonNum = episode.path("season_num").getValueAsInt();
        // syncEpisodesForSeries keys its counts by this same season number, so episodes flagged
        // special get their own bucket under key 1000.
        boolean isSpecial = (seasonNum == 1000);
        boolean isWatched = (episode.path("iswatched").getValueAsInt() > 0);
        // The same id is bound into the episode row and into every tag row below.
        String episodeId = episode.path("id").getValueAsText();
        episodeInsert.bindString(INSERT_INDEX_EPISODE_ID, episodeId);
        episodeInsert.bindString(INSERT_INDEX_SERIES_ID, episode.path("series_id").getValueAsText());
        episodeInsert.bindLong(INSERT_INDEX_SEASON_NUM, seasonNum);
        episodeInsert.bindLong(INSERT_INDEX_EPISODE_NUM, episode.path("episode_num").getValueAsInt());
        episodeInsert.bindLong(INSERT_INDEX_SORT_TIME, UtilTime.convertMilitaryTimeToInt(episode.path("air_time").getValueAsText()));
        episodeInsert.bindLong(INSERT_INDEX_TOTAL_EPISODE_NUM, episode.path("total_episode_num").getValueAsInt());
        // SQLiteStatement.bindString rejects null, so optional text fields are turned into empty
        // strings first.
        episodeInsert.bindString(INSERT_INDEX_PRODUCTION_NUM, UtilString.emptyStringIfNull(episode.path("production_num").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_TITLE, UtilString.emptyStringIfNull(episode.path("title").getValueAsText()));
        // Air date, air time and air timezone are combined using the Eastern zone id and the
        // user's DST preference. Air time is also the source of sort_time above.
        DateTimeConversionHelper helper = DateTimeConversionHelper.tryParse(
                episode.path("air_date").getValueAsText(),
                episode.path("air_time").getValueAsText(),
                episode.path("air_timezone").getValueAsText(),
                UtilTime.TimeZones.TIME_ZONE_EASTERN.getTimeZone().getID(),
                UserPreferences.useDST(context));
        Date converted = helper.getConvertedDateTime();
        // When no date can be converted, air_date stores 0 instead of staying unbound.
        episodeInsert.bindLong(INSERT_INDEX_AIR_DATE, (converted != null) ? converted.getTime() : 0);
        episodeInsert.bindString(INSERT_INDEX_DVD_CHAPTER, UtilString.emptyStringIfNull(episode.path("dvd_chapter").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_DVD_DISC_ID, UtilString.emptyStringIfNull(episode.path("dvd_discid").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_DVD_EPISODE_NUM, UtilString.emptyStringIfNull(episode.path("dvd_episodenumber").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_DVD_SEASON, UtilString.emptyStringIfNull(episode.path("dvd_season").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_DIRECTOR, UtilString.emptyStringIfNull(episode.path("director").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_GUEST_STARS, UtilString.emptyStringIfNull(episode.path("guest_stars").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_IMDB_ID, UtilString.emptyStringIfNull(episode.path("imdb_id").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_LANGUAGE, UtilString.emptyStringIfNull(episode.path("language").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_OVERVIEW, UtilString.emptyStringIfNull(episode.path("overview").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_RATING, UtilString.emptyStringIfNull(episode.path("rating").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_WRITER, UtilString.emptyStringIfNull(episode.path("writer").getValueAsText()));
        episodeInsert.bindString(INSERT_INDEX_IMAGE_URL, UtilString.emptyStringIfNull(episode.path("image_url").getValueAsText()));
        episodeInsert.bindLong(INSERT_INDEX_WATCHED, isWatched ? 1 : 0);
        // Rows written here are marked as synced, and watched is stored as 0 or 1.
        episodeInsert.bindLong(INSERT_INDEX_WATCH_SYNCED, 1);
        episodeInsert.bindLong(INSERT_INDEX_LAST_UPDATED, now);
        episodeInsert.bindLong(INSERT_INDEX_IS_SPECIAL, isSpecial ? 1 : 0);

        String episodeTags = UtilString.emptyStringIfNull(episode.path("tags").getValueAsText());
        // Skips tags that are empty or that hold the literal text "null".
        if (UtilString.isNotEmpty(episodeTags) && !"null".equals(episodeTags)) {
            int totalInsertedTags = 0;
            List<String> tags = UtilString.pipeDelimitedStringToList(episodeTags);
            int size = tags.size();
            for (int i = 0; i < size; i++) {
                episodeTagInsert.clearBindings();
                // Each entry is parsed with Long.valueOf. A non-numeric entry throws
                // NumberFormatException, which propagates and rolls back the caller's whole
                // transaction.
                episodeTagInsert.bindLong(INSERT_EPISODE_TAG_INDEX_TAG_ID, Long.valueOf(tags.get(i)));
                episodeTagInsert.bindString(INSERT_EPISODE_TAG_INDEX_EPISODE_ID, episodeId);
                // The inserted-tag count feeds only the debug log. A failed tag insert does not
                // affect the return value.
                if (episodeTagInsert.executeInsert() >= 0) {
                    totalInsertedTags += 1;
                }
            }
            if (DEBUG) Log.d(TAG, "Inserted " + totalInsertedTags + " episode tags for episode " + episodeId);
        }

        // The episode row is inserted last, so its result alone decides what this method returns.
        return  (episodeInsert.executeInsert() >= 0);
    }

    private void log(String log) {
        // Adds the message, prefixed with the class's simple name, to the Crashlytics log rather
        // than to logcat.
        Crashlytics.log(getClass().getSimpleName() + " - " + log);
    }
}
