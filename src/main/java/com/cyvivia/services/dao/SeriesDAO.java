/*
 * Writes TV series data from the server into the local SQLite database through one shared, lazily
 * created instance whose public methods are synchronized, so calls through it run one at a time.
 * processSeries is the core routine. It walks a JSON array of series inside one transaction,
 * updates each series row or inserts it, makes sure a show_preferences row exists, and replaces
 * the series' rows in series_tags. syncSeries, syncFavorites and syncTagged all lead to
 * processSeries; the last two first clear favorites or all tags. Two other methods write only the
 * episode count and timestamp columns. Each write uses compiled statements with 1-based
 * placeholder indices kept as constants next to their SQL.
 */
package com.cyvivia.services.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.crashlytics.android.Crashlytics;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.ShowPreferences;
import com.cyvivia.services.api.model.SeriesEpisodeCounts;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilSeries;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;

import org.codehaus.jackson.JsonNode;

/**
 * Column names are written as literals in the SQL below, so these statements do not depend on the
 * constants inherited from the implemented columns interface.
 */
public class SeriesDAO implements CyviViaContract.SeriesColumns {

    private static final String TAG = SeriesDAO.class.getName();
    /**
     * Lazily created by getInstance and kept for the life of the process.
     */
    private static SeriesDAO sInstance;

    private static final boolean DEBUG = true;

    private SeriesDAO() {

    }

    /**
     * Synchronizing on the class stops two threads from each creating an instance on first use.
     */
    public static synchronized SeriesDAO getInstance() {
        if (null == sInstance) {
            sInstance = new SeriesDAO();
        }

        return sInstance;
    }

    /**
     * These are 1-based placeholder positions in UPDATE_COUNTS_SQL and must follow the order of
     * its "?" marks. The series id is last (8) because it fills the where clause.
     */
    private static final int UPDATE_COUNTS_TOTAL_EPISODES = 1;
    private static final int UPDATE_COUNTS_TOTAL_WATCHED = 2;
    private static final int UPDATE_COUNTS_TOTAL_UNWATCHED = 3;
    private static final int UPDATE_COUNTS_TOTAL_SPECIALS = 4;
    private static final int UPDATE_COUNTS_TOTAL_WATCHED_SPECIALS = 5;
    private static final int UPDATE_COUNTS_TOTAL_UNWATCHED_SPECIALS = 6;
    private static final int UPDATE_COUNTS_EPISODES_LAST_UPDATED = 7;
    private static final int UPDATE_COUNTS_SERIES_ID = 8;
    /**
     * The statement touches only the count columns and episodes_last_updated, so a series'
     * metadata and favorite flags are left as they are.
     */
    private static final String UPDATE_COUNTS_SQL = "update series set "
            + "total_episodes = ?,"
            + "total_watched = ?,"
            + "total_unwatched = ?,"
            + "total_specials = ?,"
            + "total_watched_specials = ?,"
            + "total_unwatched_specials = ?, "
            + "episodes_last_updated = ? "
            + "where series_id = ?";

    /**
     * Overwrites the seven count and timestamp columns of one series row. Returns true when the
     * row was written. On Honeycomb and later it returns false when no row has that series_id.
     * Before Honeycomb the row count can't be read, so the result is always true.
     */
    public synchronized boolean updateEpisodeCountsForSeries(final Context context,
                                                             final String seriesId,
                                                             final SeriesEpisodeCounts counts) {
        log("updateEpisodeCountsForSeries() [seriesId=" + seriesId + ", counts=" + counts + "]");

        final SQLiteDatabase database = CyviViaApplication.getDatabase().getWritableDatabase();
        // SQLite keywords and identifiers ignore case, and this SQL has no string literals, so
        // upper-casing does not change what it does.
        final SQLiteStatement update = database.compileStatement(UPDATE_COUNTS_SQL.toUpperCase(Locale.US));

        try {
            database.beginTransaction();

            update.bindLong(UPDATE_COUNTS_TOTAL_EPISODES, counts.totalEpisodes);
            update.bindLong(UPDATE_COUNTS_TOTAL_WATCHED, counts.totalWatched);
            update.bindLong(UPDATE_COUNTS_TOTAL_UNWATCHED, counts.totalUnwatched);
            update.bindLong(UPDATE_COUNTS_TOTAL_SPECIALS, counts.totalSpecials);
            update.bindLong(UPDATE_COUNTS_TOTAL_WATCHED_SPECIALS, counts.totalWatchedSpecials);
            update.bindLong(UPDATE_COUNTS_TOTAL_UNWATCHED_SPECIALS, counts.totalUnwatchedSpecials);
            // The timestamp is taken at write time, not from the counts object, so it records when
            // the local copy was last refreshed.
            update.bindLong(UPDATE_COUNTS_EPISODES_LAST_UPDATED, System.currentTimeMillis());
            update.bindString(UPDATE_COUNTS_SERIES_ID, seriesId);
            // executeUpdateDelete returns the number of rows changed and is the only way here to
            // tell a missing series from a successful write.
            if (UtilUI.atLeastHoneycomb()) {
                // If nothing matched, the transaction is never marked successful, and the finally
                // block's endTransaction rolls it back.
                if (update.executeUpdateDelete() > 0) {
                    database.setTransactionSuccessful();
                    Log.d(TAG, "Successfully updated episode counts for series " + seriesId + ". Counts: " + counts.toString());
                    return true;
                } else {
                    Log.d(TAG, "Failed to update episode counts for series " + seriesId);
                    return false;
                }
            } else {
                // Before Honeycomb, execute() gives no row count, so an update that matched no row
                // is still reported as success.
                update.execute();
                database.setTransactionSuccessful();
                Log.d(TAG, "Successfully updated episode counts for series " + seriesId + ". Counts: " + counts.toString());
                return true;
            }
        } finally {
            // Runs on every exit, including an exception from a bind or execute, so the compiled
            // statement is always closed.
            if (null != update) {
                update.close();
            }

            try {
                // endTransaction commits only if setTransactionSuccessful was reached and rolls
                // back otherwise. An SQLiteException here is logged and swallowed, so the boolean
                // already chosen is what the caller gets.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(SeriesDAO.class, "An error occurred while trying to end transaction.", e);
            }
        }
    }

    /**
     * Sets episodes_last_updated to lastUpdated on every series whose id is listed, as one
     * statement. For ids {"a","b"} the SQL is "update series set episodes_last_updated = ? where
     * series_id in (?,?)". Index 1 gets lastUpdated, 2 gets "a" and 3 gets "b". Returns true when
     * at least one row changed on Honeycomb and later, and always returns true before it.
     */
    public synchronized boolean updateEpisodesLastUpdatedForSeries(final Context context,
                                                                    final long lastUpdated,
                                                                    final String... seriesIds) {
        final SQLiteDatabase database = CyviViaApplication.getDatabase().getWritableDatabase();
        StringBuilder updateEpisodesLastUpdated = new StringBuilder("update ");
        updateEpisodesLastUpdated.append("series").append(" ");
        updateEpisodesLastUpdated.append("set ").append("episodes_last_updated").append(" = ? ");
        updateEpisodesLastUpdated.append("where ").append("series_id").append(" in (");

        // Copying into a list gives the loops below an indexed view of the varargs with the same
        // order, so placeholder positions line up with bind positions.
        final ArrayList<String> seriesIdsList = new ArrayList<String>(Arrays.asList(seriesIds));

        // one placeholder per series id, bound below
        final ListIterator<String> seriesIdsIter = seriesIdsList.listIterator();
        while (seriesIdsIter.hasNext()) {
            seriesIdsIter.next();

            updateEpisodesLastUpdated.append("?");

            if (seriesIdsIter.hasNext()) {
                updateEpisodesLastUpdated.append(",");
            }
        }

        updateEpisodesLastUpdated.append(")");

        // This SQL is not upper-cased, unlike the other statements. SQLite does not care about
        // case, so either form works. With no ids the clause ends as "in ()".
        final SQLiteStatement update = database.compileStatement(updateEpisodesLastUpdated.toString());

        try {
            database.beginTransaction();

            // Position 1 is the new timestamp, so the ids start at position 2, which is why the
            // loop below binds at i + 2.
            update.bindLong(1, lastUpdated);

            for (int i = 0; i < seriesIdsList.size(); i++) {
                String seriesId = seriesIdsList.get(i);
                // A null id is bound as SQL NULL. Inside IN, NULL never equals anything, so that
                // entry matches no row instead of throwing.
                if (null == seriesId) {
                    update.bindNull(i + 2);
                } else {
                    update.bindString(i + 2, seriesId);
                }
            }

            // The same commit-or-roll-back rule as updateEpisodeCountsForSeries applies. A false
            // result means no listed id matched and nothing was committed.
            if (UtilUI.atLeastHoneycomb()) {
                if (update.executeUpdateDelete() > 0) {
                    database.setTransactionSuccessful();
                    Log.d(TAG, "Successfully updated episodes last updated for series ids [" + seriesIdsList + "]");
                    return true;
                } else {
                    Log.d(TAG, "Failed to update episodes last updated for series ids [" + seriesIdsList + "]");
                    return false;
                }
            } else {
                update.execute();
                database.setTransactionSuccessful();
                Log.d(TAG, "Successfully updated episodes last updated for series ids [" + seriesIdsList + "]");
                return true;
            }
        } finally {
            if (null != update) {
                update.close();
            }

            try {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(SeriesDAO.class, "An error occurred while trying to end transaction.", e);
            }
        }
    }

    /**
     * Marks every series as not a favorite, then reprocesses the payload, which sets favorite from
     * each entry's "isfavorite" value. Afterwards only series in the payload can be favorites.
     */
    public synchronized boolean syncFavorites(Context context, JsonNode seriesNode) {
        final SQLiteDatabase database = CyviViaApplication.getDatabase().getWritableDatabase();

        final ContentValues removeFavorites = new ContentValues(1);
        removeFavorites.put("favorite", false);

        // This reset runs outside the transaction that processSeries opens, so it is committed on
        // its own even if processing the payload later fails and rolls back.
        database.update("series", removeFavorites, null, null);

        return processSeries(context, seriesNode, database);
    }

    /**
     * Empties series_tags for all series before processing, so tags for series missing from the
     * payload are gone too. As with syncFavorites, this delete runs outside processSeries'
     * transaction.
     */
    public synchronized boolean syncTagged(Context context, JsonNode seriesNode) {
        final SQLiteDatabase database = CyviViaApplication.getDatabase().getWritableDatabase();

        database.delete("series_tags", null, null);

        return processSeries(context, seriesNode, database);
    }

    /**
     * Upserts the payload without first clearing anything. Favorites and tags for series not in
     * the payload stay as they are.
     */
    public synchronized boolean syncSeries(Context context, JsonNode seriesNode) {
        final SQLiteDatabase database = CyviViaApplication.getDatabase().getWritableDatabase();

        return processSeries(context, seriesNode, database);
    }

    /**
     * These are 1-based positions matching the column list of INSERT_SERIES_SQL in order, 1
     * through 30. A column added to the SQL needs a constant here at the same position.
     */
    private static final int INSERT_SERIES_INDEX_ID = 1;
    private static final int INSERT_SERIES_INDEX_TVDB_ID = 2;
    private static final int INSERT_SERIES_INDEX_TITLE = 3;
    private static final int INSERT_SERIES_INDEX_DESCRIPTION = 4;
    private static final int INSERT_SERIES_INDEX_ACTORS = 5;
    private static final int INSERT_SERIES_INDEX_SEASONS = 6;
    private static final int INSERT_SERIES_INDEX_HAS_SPECIALS = 7;
    private static final int INSERT_SERIES_INDEX_AIR_DAY = 8;
    private static final int INSERT_SERIES_INDEX_AIR_TIME = 9;
    private static final int INSERT_SERIES_INDEX_AIR_TIMEZONE = 10;
    private static final int INSERT_SERIES_INDEX_STARTED = 11;
    private static final int INSERT_SERIES_INDEX_ENDED = 12;
    private static final int INSERT_SERIES_INDEX_GENRES = 13;
    private static final int INSERT_SERIES_INDEX_CLASSIFICATION = 14;
    private static final int INSERT_SERIES_INDEX_IMDB_ID = 15;
    private static final int INSERT_SERIES_INDEX_LANGUAGE = 16;
    private static final int INSERT_SERIES_INDEX_NETWORK = 17;
    private static final int INSERT_SERIES_INDEX_RATING = 18;
    private static final int INSERT_SERIES_INDEX_CONTENT_RATING = 19;
    private static final int INSERT_SERIES_INDEX_RUNTIME = 20;
    private static final int INSERT_SERIES_INDEX_STATUS = 21;
    private static final int INSERT_SERIES_INDEX_BANNER = 22;
    private static final int INSERT_SERIES_INDEX_POSTER_URL = 23;
    private static final int INSERT_SERIES_INDEX_POSTER_THUMB_URL = 24;
    private static final int INSERT_SERIES_INDEX_FAVORITE_COUNT = 25;
    private static final int INSERT_SERIES_INDEX_FAVORITE = 26;
    private static final int INSERT_SERIES_INDEX_FAVORITE_SYNCED = 27;
    private static final int INSERT_SERIES_INDEX_WATCH_SYNCED = 28;
    private static final int INSERT_SERIES_INDEX_LAST_UPDATED = 29;
    private static final int INSERT_SERIES_INDEX_SORT_TITLE = 30;
    /**
     * The thirty "?" marks must equal the thirty columns listed. A mismatch would make the
     * statement fail to compile.
     */
    private static final String INSERT_SERIES_SQL = "insert into series ("
            + "series_id,"
            + "tvdb_id,"
            + "series_title,"
            + "description,"
            + "actors,"
            + "seasons,"
            + "has_specials,"
            + "air_day,"
            + "air_time,"
            + "air_timezone,"
            + "started,"
            + "ended,"
            + "genres,"
            + "classification,"
            + "series_imdb_id,"
            + "series_language,"
            + "network,"
            + "series_rating,"
            + "content_rating,"
            + "runtime,"
            + "status,"
            + "banner,"
            + "poster_url,"
            + "poster_thumb_url,"
            + "total_favorite_count,"
            + "favorite,"
            + "favorite_synced,"
            + "watch_synced,"
            + "last_updated, "
            + "sort_title) "
            + "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

    /**
     * In the update statement the series id fills the where clause, so it is the last placeholder
     * (30). The set columns take 1 through 29, which is one less than their insert positions.
     */
    private static final int UPDATE_SERIES_INDEX_ID = 30;
    private static final int UPDATE_SERIES_INDEX_TVDB_ID = 1;
    private static final int UPDATE_SERIES_INDEX_TITLE = 2;
    private static final int UPDATE_SERIES_INDEX_DESCRIPTION = 3;
    private static final int UPDATE_SERIES_INDEX_ACTORS = 4;
    private static final int UPDATE_SERIES_INDEX_SEASONS = 5;
    private static final int UPDATE_SERIES_INDEX_HAS_SPECIALS = 6;
    private static final int UPDATE_SERIES_INDEX_AIR_DAY = 7;
    private static final int UPDATE_SERIES_INDEX_AIR_TIME = 8;
    private static final int UPDATE_SERIES_INDEX_AIR_TIMEZONE = 9;
    private static final int UPDATE_SERIES_INDEX_STARTED = 10;
    private static final int UPDATE_SERIES_INDEX_ENDED = 11;
    private static final int UPDATE_SERIES_INDEX_GENRES = 12;
    private static final int UPDATE_SERIES_INDEX_CLASSIFICATION = 13;
    private static final int UPDATE_SERIES_INDEX_IMDB_ID = 14;
    private static final int UPDATE_SERIES_INDEX_LANGUAGE = 15;
    private static final int UPDATE_SERIES_INDEX_NETWORK = 16;
    private static final int UPDATE_SERIES_INDEX_RATING = 17;
    private static final int UPDATE_SERIES_INDEX_CONTENT_RATING = 18;
    private static final int UPDATE_SERIES_INDEX_RUNTIME = 19;
    private static final int UPDATE_SERIES_INDEX_STATUS = 20;
    private static final int UPDATE_SERIES_INDEX_BANNER = 21;
    private static final int UPDATE_SERIES_INDEX_POSTER_URL = 22;
    private static final int UPDATE_SERIES_INDEX_POSTER_THUMB_URL = 23;
    private static final int UPDATE_SERIES_INDEX_FAVORITE_COUNT = 24;
    private static final int UPDATE_SERIES_INDEX_FAVORITE = 25;
    private static final int UPDATE_SERIES_INDEX_FAVORITE_SYNCED = 26;
    private static final int UPDATE_SERIES_INDEX_WATCH_SYNCED = 27;
    private static final int UPDATE_SERIES_INDEX_LAST_UPDATED = 28;
    private static final int UPDATE_SERIES_INDEX_SORT_TITLE = 29;

    /**
     * The set order here must follow the UPDATE_SERIES_INDEX_* values. sort_title=? is 29 and
     * series_id in the where clause is 30.
     */
    private static final String UPDATE_SERIES_SQL = "update series set "
            + "tvdb_id=?,"
            + "series_title=?,"
            + "description=?,"
            + "actors=?,"
            + "seasons=?,"
            + "has_specials=?,"
            + "air_day=?,"
            + "air_time=?,"
            + "air_timezone=?,"
            + "started=?,"
            + "ended=?,"
            + "genres=?,"
            + "classification=?,"
            + "series_imdb_id=?,"
            + "series_language=?,"
            + "network=?,"
            + "series_rating=?,"
            + "content_rating=?,"
            + "runtime=?,"
            + "status=?,"
            + "banner=?,"
            + "poster_url=?,"
            + "poster_thumb_url=?,"
            + "total_favorite_count=?,"
            + "favorite=?,"
            + "favorite_synced=?,"
            + "watch_synced=?,"
            + "last_updated=?, "
            + "sort_title=?"
            + "where series_id=?";

    /**
     * Upserts each element of seriesNode in one transaction and returns true only when every
     * element is processed. An exception, for example Long.valueOf failing on a non-numeric tag,
     * leaves the transaction unmarked, so the finally block rolls back the whole batch and the
     * exception reaches the caller. Each series gets a fresh tag set and a show_preferences row if
     * one did not already exist.
     */
    private boolean processSeries(final Context context, final JsonNode seriesNode,
                                        final SQLiteDatabase database) {
        // One timestamp serves as last_updated for every row in the batch and as the start time
        // for the duration logged at the end.
        final long now = System.currentTimeMillis();

        // All three statements are compiled once and reused for every series. That is why their
        // bindings are cleared at the top of each iteration.
        final SQLiteStatement insert = database.compileStatement(INSERT_SERIES_SQL.toUpperCase(Locale.US));
        final SQLiteStatement update = database.compileStatement(UPDATE_SERIES_SQL.toUpperCase(Locale.US));

        // The constant is declared further down. Static fields initialized with compile-time
        // constant strings are inlined, so it is already set here.
        final SQLiteStatement insertTag = database.compileStatement(INSERT_SERIES_TAG_SQL.toUpperCase(Locale.US));

        int totalInsertedSeries = 0;
        int totalUpdatedSeries = 0;

        try {
            database.beginTransaction();

            final Iterator<JsonNode> seriesIter = seriesNode.getElements();
            while (seriesIter.hasNext()) {
                final JsonNode series = seriesIter.next();

                // Clearing stops a value from the previous series surviving in a placeholder that
                // this iteration does not bind.
                update.clearBindings();

                insert.clearBindings();

                // The id becomes both the upsert key and the series_id for tag rows.
                final String seriesId = series.path("id").getValueAsText();
                log("processSeries() [seriesId=" + seriesId + "]");
                final String title = series.path("title").getValueAsText();

                final String tvdbId = series.path("tvdb_id").getValueAsText();
                final String description = series.path("description").getValueAsText();
                final String actors = series.path("actors").getValueAsText();
                final int seasons = series.path("seasons").getValueAsInt();
                final int hasSpecials = series.path("has_specials").getValueAsInt();
                final String airDay = series.path("air_day").getValueAsText();
                final String airTime = series.path("air_time").getValueAsText();
                final String airTimezone = series.path("air_timezone").getValueAsText();
                // Dates are stored as the long values UtilDate returns, not as the raw text.
                final long started = UtilDate.parseDateFromString(series.path("started").getValueAsText());
                final long ended = UtilDate.parseDateFromString(series.path("ended").getValueAsText());
                final String genres = series.path("genre").getValueAsText();
                final String classification = series.path("classification").getValueAsText();
                final String imdbId = series.path("imdb_id").getValueAsText();
                final String language = series.path("language").getValueAsText();
                final String network = series.path("network").getValueAsText();
                final String rating = series.path("rating").getValueAsText();
                final String contentRating = series.path("content_rating").getValueAsText();
                final String runtime = series.path("runtime").getValueAsText();
                final String status = series.path("status").getValueAsText();
                final String banner = series.path("banner").getValueAsText();
                final String posterUrl = series.path("poster_url").getValueAsText();
                final String posterThumbUrl = series.path("poster_thumb_url").getValueAsText();
                final int favoriteCount = series.path("favorite_count").getValueAsInt();
                // The JSON key is "isfavorite", and it is read as an int so it can be bound to the
                // favorite column with bindLong.
                final int favorite = series.path("isfavorite").getValueAsInt();

                // The sort key comes from the title through UtilSeries and is stored next to it,
                // so it is rebuilt every time the title is written.
                final String sortTitle = UtilSeries.getTitleBase(title);

                boolean needToInsert = false;

                if (UtilUI.atLeastHoneycomb()) {
                    // try to update first
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_TVDB_ID, tvdbId);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_TITLE, title);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_DESCRIPTION, description);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_ACTORS, actors);
                    update.bindLong(UPDATE_SERIES_INDEX_SEASONS, seasons);
                    update.bindLong(UPDATE_SERIES_INDEX_HAS_SPECIALS, hasSpecials);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_AIR_DAY, airDay);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_AIR_TIME, airTime);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_AIR_TIMEZONE, airTimezone);
                    update.bindLong(UPDATE_SERIES_INDEX_STARTED, started);
                    update.bindLong(UPDATE_SERIES_INDEX_ENDED, ended);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_GENRES, genres);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_CLASSIFICATION, classification);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_IMDB_ID, imdbId);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_LANGUAGE, language);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_NETWORK, network);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_RATING, rating);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_CONTENT_RATING, contentRating);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_RUNTIME, runtime);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_STATUS, status);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_BANNER, banner);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_POSTER_URL, posterUrl);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_POSTER_THUMB_URL, posterThumbUrl);
                    update.bindLong(UPDATE_SERIES_INDEX_FAVORITE_COUNT, favoriteCount);
                    update.bindLong(UPDATE_SERIES_INDEX_FAVORITE, favorite);
                    // Rows written from the server payload are marked as favorite-synced and
                    // watch-synced with 1 on both the update and the insert paths.
                    update.bindLong(UPDATE_SERIES_INDEX_FAVORITE_SYNCED, 1);
                    update.bindLong(UPDATE_SERIES_INDEX_WATCH_SYNCED, 1);
                    update.bindLong(UPDATE_SERIES_INDEX_LAST_UPDATED, now);
                    bindStringOrNull(update, UPDATE_SERIES_INDEX_SORT_TITLE, sortTitle);
                    update.bindString(UPDATE_SERIES_INDEX_ID, seriesId);

                    // Zero affected rows means this series_id is not yet stored locally.
                    if (update.executeUpdateDelete() == 0) {
                        // no row updated, insert instead
                        needToInsert = true;
                    }
                } else {
                    // executeUpdateDelete is unavailable before Honeycomb, so delete and re-insert
                    needToInsert = true;
                    // The old row is removed first so the insert below cannot collide with an
                    // existing series_id. On these versions every series goes through the insert
                    // path and is counted as inserted.
                    database.delete("series", "series_id=?", new String[] { seriesId });
                }

                // The insert binds the same values as the update. The only differences are the
                // index constants and the series id placed first.
                if (needToInsert) {
                    insert.bindString(INSERT_SERIES_INDEX_ID, seriesId);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_TVDB_ID, tvdbId);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_TITLE, title);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_DESCRIPTION, description);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_ACTORS, actors);
                    insert.bindLong(INSERT_SERIES_INDEX_SEASONS, seasons);
                    insert.bindLong(INSERT_SERIES_INDEX_HAS_SPECIALS, hasSpecials);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_AIR_DAY, airDay);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_AIR_TIME, airTime);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_AIR_TIMEZONE, airTimezone);
                    insert.bindLong(INSERT_SERIES_INDEX_STARTED, started);
                    insert.bindLong(INSERT_SERIES_INDEX_ENDED, ended);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_GENRES, genres);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_CLASSIFICATION, classification);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_IMDB_ID, imdbId);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_LANGUAGE, language);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_NETWORK, network);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_RATING, rating);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_CONTENT_RATING, contentRating);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_RUNTIME, runtime);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_STATUS, status);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_BANNER, banner);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_POSTER_URL, posterUrl);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_POSTER_THUMB_URL, posterThumbUrl);
                    insert.bindLong(INSERT_SERIES_INDEX_FAVORITE_COUNT, favoriteCount);
                    insert.bindLong(INSERT_SERIES_INDEX_FAVORITE, favorite);
                    insert.bindLong(INSERT_SERIES_INDEX_FAVORITE_SYNCED, 1);
                    insert.bindLong(INSERT_SERIES_INDEX_WATCH_SYNCED, 1);
                    insert.bindLong(INSERT_SERIES_INDEX_LAST_UPDATED, now);
                    bindStringOrNull(insert, INSERT_SERIES_INDEX_SORT_TITLE, sortTitle);

                    // executeInsert returns the new row id, or -1 on failure. A show_preferences
                    // row is added only after a successful insert.
                    long rowId = insert.executeInsert();
                    if (rowId >= 0) {
                        totalInsertedSeries++;
                        // The preference row is built from ShowPreferences values for this series
                        // id, so a new series copies whatever settings are stored locally for it.
                        final ContentValues showPrefValues = getShowPreferenceValuesForSeries(context, seriesId);
                        database.insert("show_preferences", null, showPrefValues);
                    }

                } else {
                    // Counts only rows changed by the update path, which runs only on Honeycomb
                    // and later.
                    totalUpdatedSeries++;
                    // An updated series may predate its preference row, so one is added only when
                    // none is found. This keeps one row per series on this path.
                    if (!CyviViaDatabase.showPrefsExistForSeries(context, seriesId)) {
                        final ContentValues showPrefValues = getShowPreferenceValuesForSeries(context, seriesId);
                        database.insert("show_preferences", null, showPrefValues);
                    }
                }

                // Runs for every series, even one whose payload has no tags, so its local tags
                // always match the payload exactly.
                deleteAllTagsForSeries(seriesId, database);

                String seriesTags = series.path("tags").getValueAsText();
                // An empty value or the literal text "null" means no tags. The series then keeps
                // none, since its old tags were just deleted.
                if (UtilString.isNotEmpty(seriesTags) && !"null".equals(seriesTags)) {
                    int totalInsertedTags = 0;
                    final List<String> tagIds = UtilString.pipeDelimitedStringToList(seriesTags);
                    final int totalTags = tagIds.size();
                    for (int i = 0; i < totalTags; i++) {
                        String tagId = tagIds.get(i);

                        insertTag.clearBindings();

                        // Each pipe-separated entry is parsed as a long. A non-numeric entry
                        // throws and rolls back the whole batch.
                        insertTag.bindLong(INSERT_SERIES_TAG_INDEX_TAG_ID, Long.valueOf(tagId));
                        insertTag.bindString(INSERT_SERIES_TAG_INDEX_SERIES_ID, seriesId);

                        if (insertTag.executeInsert() >= 0) {
                            totalInsertedTags++;
                        }
                    }

                    if (totalInsertedTags > 0) {
                        Log.d(TAG, "Inserted " + totalInsertedTags + " tags for series " + seriesId);
                    }
                }
            }

            // This is reached only when every series and tag was processed without an exception,
            // so the whole batch commits together.
            database.setTransactionSuccessful();

            Log.d(TAG, "Inserted " + totalInsertedSeries + " series");

            Log.d(TAG, "Updated " + totalUpdatedSeries + " series");

            // Elapsed time is measured from now, which was captured before the statements were
            // compiled.
            Log.d(TAG, "Took " + (System.currentTimeMillis() - now) + " ms to process");

            return true;
        } finally {
            // All three statements are closed whether processing finished or threw.
            if (null != insert) {
                insert.close();
            }

            if (null != update) {
                update.close();
            }

            if (null != insertTag) {
                insertTag.close();
            }

            try {
                // This commits if setTransactionSuccessful ran and rolls back otherwise. A failure
                // while ending is logged, not rethrown.
                if (database.inTransaction()) {
                    database.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(SeriesDAO.class, "An error occurred while trying to end transaction.", e);
            }
        }
    }

    /**
     * bindString does not accept null, so missing JSON text values are stored as SQL NULL through
     * this helper.
     */
    private static void bindStringOrNull(final SQLiteStatement statement, final int index, final String value) {
        if (null == value) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    /**
     * Tag id is the first placeholder and series id the second, matching the column order in the
     * SQL below.
     */
    private static final int INSERT_SERIES_TAG_INDEX_TAG_ID = 1;
    private static final int INSERT_SERIES_TAG_INDEX_SERIES_ID = 2;
    private static final String INSERT_SERIES_TAG_SQL = "insert into series_tags"
            + " (tag_id, series_id) "
            + "values (?,?);";

    /**
     * Deletes every series_tags row for one series and returns the number of rows removed, 0 if it
     * had none. It runs inside the caller's transaction because it uses the caller's database
     * handle.
     */
    private int deleteAllTagsForSeries(final String seriesId, final SQLiteDatabase database) {
        log("deleteAllTagsForSeries() [seriesId=" + seriesId + "]");
        int totalDeleted = database.delete("series_tags",
                "series_id=?", new String[] {seriesId});
        Log.d(TAG, "Deleted " + totalDeleted + " tags for series " + seriesId);

        return totalDeleted;
    }

    /**
     * Builds one show_preferences row keyed by "s_id", with each column read from ShowPreferences
     * for this series. The result is passed to database.insert by processSeries.
     */
    private ContentValues getShowPreferenceValuesForSeries(Context context, String seriesId) {
        ContentValues values = new ContentValues();
        values.put("s_id", seriesId);
        values.put("todo", ShowPreferences.showInTodo(context, seriesId));
        values.put("home_lists", ShowPreferences.showOnHomeLists(context, seriesId));
        values.put("schedule", ShowPreferences.showInSchedule(context, seriesId));
        values.put("widget", ShowPreferences.showOnWidget(context, seriesId));
        values.put("social_integration", ShowPreferences.showSocialIntegration(context, seriesId));
        values.put("notifications", ShowPreferences.showNotifications(context, seriesId));
        values.put("notification_sound", ShowPreferences.showNotificationSound(context, seriesId));
        values.put("notification_vibrate", ShowPreferences.showNotificationVibrate(context, seriesId));
        values.put("ringtone", ShowPreferences.getShowRingtone(context, seriesId));
        values.put("notification_time", ShowPreferences.getShowNotificationTime(context, seriesId));
        values.put("calendar_sync", ShowPreferences.calendarSyncEnabled(context, seriesId));
        return values;
    }

    /**
     * Sends the message to Crashlytics' log, prefixed with the simple class name, as in "SeriesDAO
     * - processSeries() [seriesId=...]".
     */
    private void log(String log) {
        Crashlytics.log(getClass().getSimpleName() + " - " + log);
    }
}
