/*
 * Keeps per-season episode totals for a series in the seasons table. syncSeasonsForSeries clears
 * the series' season rows and inserts one row per entry of a counts map keyed by season number,
 * like the map EpisodeDAO.syncEpisodesForSeries returns. updateSeasonForSeries rewrites only the
 * watched and unwatched totals of one existing season row. Writes are synchronized on the shared
 * instance from getInstance.
 */
package com.cyvivia.services.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteStatement;

import com.cyvivia.CyviViaApplication;
import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.services.api.model.SeasonEpisodeCounts;
import com.cyvivia.services.provider.CyviViaContract;

import java.util.Locale;
import java.util.Map;

public class SeasonDAO implements CyviViaContract.SeasonColumns {

    private static final String TAG = SeasonDAO.class.getName();
    private static final boolean DEBUG = true;

    private static SeasonDAO sInstance;

    /**
     * Column order fixes the one-based bind positions that the INSERT_INDEX constants below use.
     */
    private static final String INSERT_SEASON_SQL = "insert into seasons (series_id, season_num, total_episodes, total_watched, total_unwatched, watch_synced, last_updated ) values (?,?,?,?,?,?,?)";

    private static final int INSERT_INDEX_SERIES_ID = 1;
    private static final int INSERT_INDEX_SEASON_NUM = 2;
    private static final int INSERT_INDEX_TOTAL_EPISODES = 3;
    private static final int INSERT_INDEX_TOTAL_WATCHED = 4;
    private static final int INSERT_INDEX_TOTAL_UNWATCHED = 5;
    private static final int INSERT_INDEX_WATCH_SYNCED = 6;
    private static final int INSERT_INDEX_LAST_UPDATED = 7;

    private SeasonDAO() {}

    public static synchronized SeasonDAO getInstance() {
        if (sInstance == null) {
            sInstance = new SeasonDAO();
        }
        return sInstance;
    }

    /**
     * Returns true whenever no exception escapes. Failed row inserts are only counted for the
     * debug log. A null map throws NullPointerException at entrySet, after the old rows are
     * already deleted.
     */
    public synchronized boolean syncSeasonsForSeries(Context context, String seriesId,
                                                     Map<Integer, SeasonEpisodeCounts> episodeCounts) {
        // The delete commits in its own transaction before the insert transaction begins. If an
        // insert then throws, the series is left with no season rows at all.
        deleteSeasonsForSeries(seriesId);

        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        SQLiteStatement insert  = db.compileStatement(INSERT_SEASON_SQL.toUpperCase(Locale.US));

        try {
            db.beginTransaction();

            // Every row in one sync shares the same last_updated value.
            long now = System.currentTimeMillis();
            int totalSeasonsInserted = 0;

            for (Map.Entry<Integer, SeasonEpisodeCounts> season : episodeCounts.entrySet()) {
                SeasonEpisodeCounts counts = season.getValue();
                insert.clearBindings();

                insert.bindString(INSERT_INDEX_SERIES_ID, seriesId);
                // The season number comes from the map key, not from counts.seasonNum.
                insert.bindLong(INSERT_INDEX_SEASON_NUM, season.getKey());
                insert.bindLong(INSERT_INDEX_TOTAL_EPISODES, counts.totalEpisodes);
                insert.bindLong(INSERT_INDEX_TOTAL_WATCHED, counts.totalWatched);
                insert.bindLong(INSERT_INDEX_TOTAL_UNWATCHED, counts.totalUnwatched);
                insert.bindLong(INSERT_INDEX_WATCH_SYNCED, 1);
                insert.bindLong(INSERT_INDEX_LAST_UPDATED, now);

                if (insert.executeInsert() >= 0) {
                    totalSeasonsInserted += 1;
                }
            }

            db.setTransactionSuccessful();
            if(DEBUG) Log.d(TAG, "Inserted " + totalSeasonsInserted + " seasons for seriesId = " + seriesId);
        } finally {
            if (insert != null) {
                insert.close();
            }
            // Unlike the other methods, a SQLiteException from endTransaction is not caught here
            // and reaches the caller.
            if (db.inTransaction()) {
                db.endTransaction();
            }
        }

        return true;
    }

    /**
     * Updates only total_watched and total_unwatched and leaves total_episodes as it is. Returns
     * false when no row matches the series and season, or when ending the transaction fails.
     */
    public synchronized boolean updateSeasonForSeries(
            Context context, String seriesId, SeasonEpisodeCounts episodeCounts) {
        boolean success = true;

        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        try {
            db.beginTransaction();

            ContentValues values = new ContentValues(2);
            values.put("total_watched", episodeCounts.totalWatched);
            values.put("total_unwatched", episodeCounts.totalUnwatched);

            // For seriesId "123" and seasonNum 2 the where arguments are {"123","2"}. Zero matched
            // rows is still committed, because the update made no change.
            if (db.update("seasons", values, "series_id=? and season_num=?",
                    new String[] { seriesId, String.valueOf(episodeCounts.seasonNum) }) <= 0) {
                success = false;
            }

            db.setTransactionSuccessful();

            if (DEBUG) {
                if (success) {
                    Log.d(TAG, "Updated season counts for seriesId = " + seriesId +
                            " season " + episodeCounts.seasonNum +
                            " to " + episodeCounts.toString());
                } else {
                    Log.d(TAG, "Failed to update counts for seriesId = " + seriesId +
                            " season " + episodeCounts.seasonNum);
                }
            }
        } finally {
            try {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                success = false;
                MLog.error(SeasonDAO.class, "An error occurred while trying to end transaction.", e);
            }
        }
        return success;
    }

    /**
     * Runs in its own transaction and returns the deleted row count. A failure to end the
     * transaction is logged and rethrown, which stops syncSeasonsForSeries before it inserts
     * anything.
     */
    public synchronized int deleteSeasonsForSeries(String seriesId) {
        int totalDeleted;

        SQLiteDatabase db = CyviViaApplication.getDatabase().getWritableDatabase();
        try {
            db.beginTransaction();
            totalDeleted = db.delete("seasons", "series_id=?", new String[] { seriesId });
            db.setTransactionSuccessful();
            if (DEBUG) Log.d(TAG, "Deleted " + totalDeleted + " seasons for seriesId = " + seriesId);
        } finally {
            try {
                if (db.inTransaction()) {
                    db.endTransaction();
                }
            } catch (SQLiteException e) {
                MLog.error(SeasonDAO.class, "An error occurred while trying to end transaction.", e);
                throw e;
            }
        }
        return totalDeleted;
    }
}
