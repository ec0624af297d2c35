package com.cyvivia.services.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyvivia.log.MLog;
import com.cyvivia.preference.UserPreferences;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.ListIterator;
import java.util.Set;

/**
 * Helper to create and update the content provider database.
 */
public class CyviViaDatabase extends SQLiteOpenHelper {

    public interface Tables {

        String SERIES = "series";
        String SEASONS = "seasons";
        String EPISODES = "episodes";
        String SERIES_SUGGESTIONS = "series_suggestions";
        String SHOW_PREFERENCES = "show_preferences";
        String NOTIFICATIONS = "notifications";
        String TAGS = "tags";
        String SERIES_TAGS = "series_tags";
        String EPISODE_TAGS = "episode_tags";
        String UNSYNCED_SEASON_TAGS = "unsynced_season_tags";

        /**
         * This is a LEFT OUTER JOIN, so series without a show_preferences row still appear, with
         * NULL preference columns. Preferences use the key column "s_id", not "series_id".
         */
        String SERIES_JOIN_PREFERENCES = SERIES
                + " LEFT OUTER JOIN " + SHOW_PREFERENCES + " ON "
                + SHOW_PREFERENCES + "." + ShowPreferencesColumns.SERIES_ID + " = "
                + SERIES + "." + SeriesColumns.SERIES_ID;

        /**
         * The series_tags join yields one row per tag of a series, so a series with several tags
         * repeats. Queries that need one row per series must use DISTINCT or group the rows.
         */
        String SERIES_JOIN_PREFERENCES_AND_SERIES_TAGS = SERIES
                + " LEFT OUTER JOIN " + SHOW_PREFERENCES
                + " ON " + SHOW_PREFERENCES + "." + ShowPreferencesColumns.SERIES_ID + " = "
                + SERIES + "." + SeriesColumns.SERIES_ID
                + " left outer join " + SERIES_TAGS
                + " on " + SERIES_TAGS + "." + SeriesTagsColumns.SERIES_ID
                + " = " + SERIES + "." + SeriesColumns.SERIES_ID;

        String SERIES_TAGS_JOIN_SERIES = SERIES
                + " LEFT OUTER JOIN " + SERIES_TAGS
                + " ON " + SERIES_TAGS + "." + SeriesTagsColumns.SERIES_ID
                + " = " + SERIES + "." + SeriesColumns.SERIES_ID;

        String TAGS_JOIN_SERIES_TAGS = TAGS
                + " LEFT OUTER JOIN " + SERIES_TAGS
                + " ON " + SERIES_TAGS + "." + SeriesTagsColumns.TAG_ID
                + " = " + TAGS + "." + TagsColumns.TAG_ID;

        /**
         * series and episodes share column names such as _id, series_id, watch_synced and
         * last_updated. Selections on this join must qualify those names with a table name.
         */
        String EPISODES_JOIN_SERIES = EPISODES
                + " LEFT OUTER JOIN " + Tables.SERIES
                + " ON " + SERIES + "." + SeriesColumns.SERIES_ID + " = "
                + EPISODES + "." + EpisodeColumns.SERIES_ID;

        String EPISODES_JOIN_SERIES_AND_PREFERENCES = EPISODES
                + " LEFT OUTER JOIN " + Tables.SERIES
                + " ON " + SERIES + "." + SeriesColumns.SERIES_ID
                + " = " + EPISODES + "." + EpisodeColumns.SERIES_ID
                + " LEFT OUTER JOIN " + Tables.SHOW_PREFERENCES
                + " on " + SHOW_PREFERENCES + "." + ShowPreferencesColumns.SERIES_ID
                + " = " + EPISODES + "." + EpisodeColumns.SERIES_ID;

        /**
         * Preferences and tags are joined on the episode's series_id, so each episode repeats once
         * per tag of its series.
         */
        String EPISODES_JOIN_SERIES_AND_PREFERENCES_AND_SERIES_TAGS = EPISODES
                + " LEFT OUTER JOIN " + Tables.SERIES
                + " ON " + SERIES + "." + SeriesColumns.SERIES_ID
                + " = " + EPISODES + "." + EpisodeColumns.SERIES_ID
                + " LEFT OUTER JOIN " + SHOW_PREFERENCES
                + " on " + SHOW_PREFERENCES + "." + ShowPreferencesColumns.SERIES_ID
                + " = " + EPISODES + "." + EpisodeColumns.SERIES_ID
                + " LEFT OUTER JOIN " + SERIES_TAGS
                + " on " + SERIES_TAGS + "." + SeriesTagsColumns.SERIES_ID
                + " = " + EPISODES + "." + EpisodeColumns.SERIES_ID;

        /**
         * Despite its name, this join starts from episodes. Episodes without tags still appear,
         * with NULL tag columns.
         */
        String EPISODE_TAGS_JOIN_EPISODES = EPISODES
                + " LEFT OUTER JOIN " + Tables.EPISODE_TAGS
                + " ON " + EPISODE_TAGS + "." + EpisodeTagsColumns.EPISODE_ID
                + " = " + EPISODES + "." + EpisodeColumns.EPISODE_ID
                + " LEFT OUTER JOIN " + Tables.SERIES
                + " ON " + EPISODES + "." + EpisodeColumns.SERIES_ID
                + " = " + SERIES + "." + SeriesColumns.SERIES_ID;

        /**
         * Tags that are not on any episode still appear, with NULL episode_tags columns.
         */
        String TAGS_JOIN_EPISODE_TAGS = TAGS
                + " LEFT OUTER JOIN " + Tables.EPISODE_TAGS
                + " ON " + EPISODE_TAGS + "." + EpisodeTagsColumns.TAG_ID
                + " = " + TAGS + "." + TagsColumns.TAG_ID;
    }

    private static final String TAG = CyviViaDatabase.class.getName();

    private static final String DATABASE_NAME = "cyvivia";

    // NEVER MODIFY THIS WITHOUT INSPECTING ALL FUNCTIONS BELOW!!!
    private static final int DATABASE_VERSION = 16;

    /**
     * This statement has no WHERE, so it resets every series row: not a favorite, both sync flags
     * set to synced, and episodes_last_updated set to 0.
     */
    private static final String CLEAR_SERIES_TABLE_SQL = "UPDATE " + Tables.SERIES
            + " SET " + SeriesColumns.FAVORITE + "=0, "
            + SeriesColumns.FAVORITE_SYNCED + "=1, "
            + SeriesColumns.EPISODES_LAST_UPDATED + "=0,"
            + SeriesColumns.WATCH_SYNCED + "=1 ";
    
    private static final String CLEAR_EPISODE_TABLE_SQL = "DELETE FROM " + Tables.EPISODES;
    
    private static final String CLEAR_SEASON_TABLE_SQL = "DELETE FROM " + Tables.SEASONS;

    private static final String CLEAR_TAGS_TABLE_SQL = "DELETE FROM " + Tables.TAGS;

    private static final String CLEAR_SERIES_TAGS_TABLE_SQL = "DELETE FROM " + Tables.SERIES_TAGS;

    private static final String CLEAR_EPISODE_TAGS_TABLE_SQL = "DELETE FROM " + Tables.EPISODE_TAGS;

    private static final String CLEAR_UNSYNCED_SEASON_TAGS_TABLE_SQL = "DELETE FROM " + Tables.UNSYNCED_SEASON_TAGS;

    private static final String CLEAR_NOTIFICATIONS_TABLE_SQL = "DELETE FROM " + Tables.NOTIFICATIONS;

    // Version history

    private static final int VERS_EPISODE_INDEX_ADDED_AND_COLUMNS_DROPPED = 13;

    /** Added the GetGlue id column to the series table */
    private static final int VERS_GET_GLUE_ID_ADDED = 14;

    /** Added the calendar sync column to the show preferences table. */
    private static final int VERS_CALENDAR_SYNC_ADDED = 15;

    /**
     * Version 12 is the oldest version with a migration path. Any older database is dropped and
     * created again.
     */
    private static final int VERS_SERIES_EPISODE_TAGS_LAST_REFRESHED_ADDED = 12;

    /**
     * This equals DATABASE_VERSION, 16, the version produced by the last case in onUpgrade.
     */
    private static final int VERS_EPISODE_SEARCH_DELETED = 16;

    /**
     * Only series_id, series_title and sort_title are required on insert. Most other text columns
     * default to '', and the favorite and sync flags default to "not a favorite" and "synced".
     */
    private static final String CREATE_SERIES_TABLE = "CREATE TABLE " + Tables.SERIES + " ("
            + SeriesColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SeriesColumns.SERIES_ID + " TEXT NOT NULL, "
            + SeriesColumns.GET_GLUE_ID + " TEXT, "
            + SeriesColumns.TVDB_ID + " TEXT, "
            + SeriesColumns.SERIES_TITLE + " TEXT NOT NULL, "
            + SeriesColumns.SORT_TITLE + " TEXT NOT NULL, "
            + SeriesColumns.DESCRIPTION + " TEXT DEFAULT '', "
            + SeriesColumns.ACTORS + " TEXT DEFAULT '', "
            + SeriesColumns.SEASONS + " INTEGER, "
            + SeriesColumns.TOTAL_WATCHED + " INTEGER DEFAULT 0, "
            + SeriesColumns.TOTAL_UNWATCHED + " INTEGER DEFAULT 0, "
            + SeriesColumns.TOTAL_EPISODES + " INTEGER DEFAULT 0, "
            + SeriesColumns.TOTAL_SPECIALS + " INTEGER DEFAULT 0, "
            + SeriesColumns.TOTAL_SPECIALS_WATCHED + " INTEGER DEFAULT 0, "
            + SeriesColumns.TOTAL_SPECIALS_UNWATCHED + " INTEGER DEFAULT 0, "
            + SeriesColumns.HAS_SPECIALS + " INTEGER, "
            + SeriesColumns.AIRDAY + " TEXT DEFAULT '', "
            + SeriesColumns.AIRTIME + " TEXT DEFAULT '', "
            + SeriesColumns.AIRCOUNTRY + " TEXT DEFAULT '', "
            + SeriesColumns.AIRTIMEZONE + " TEXT DEFAULT '', "
            + SeriesColumns.STARTED + " INTEGER, "
            + SeriesColumns.ENDED + " INTEGER, "
            + SeriesColumns.GENRES + " TEXT DEFAULT '', "
            + SeriesColumns.CLASSIFICATION + " TEXT DEFAULT '', "
            + SeriesColumns.IMDB_ID + " TEXT DEFAULT '', "
            + SeriesColumns.LANGUAGE + " TEXT DEFAULT '', "
            + SeriesColumns.NETWORK + " TEXT DEFAULT '', "
            + SeriesColumns.RATING + " TEXT DEFAULT '', "
            + SeriesColumns.CONTENT_RATING + " TEXT DEFAULT '', "
            + SeriesColumns.RUNTIME + " TEXT DEFAULT '', "
            + SeriesColumns.STATUS + " TEXT DEFAULT '', "
            + SeriesColumns.BANNER_URL + " TEXT DEFAULT '', "
            + SeriesColumns.FANART_URL + " TEXT DEFAULT '', "
            + SeriesColumns.POSTER_URL + " TEXT DEFAULT '', "
            + SeriesColumns.THUMB_URL + " TEXT DEFAULT '', "
            + SeriesColumns.TOTAL_FAVORITE_COUNT + " INTEGER, "
            + SeriesColumns.FAVORITE + " INTEGER NOT NULL DEFAULT 0, "
            + SeriesColumns.FAVORITE_SYNCED + " INTEGER NOT NULL DEFAULT 1, "
            + SeriesColumns.WATCH_SYNCED + " INTEGER NOT NULL DEFAULT 1, "
            + SeriesColumns.EPISODES_LAST_UPDATED + " INTEGER NOT NULL DEFAULT 0,"
            + SeriesColumns.LAST_UPDATED + " INTEGER NOT NULL DEFAULT 0"
            + ")";

    /**
     * episode_id, series_id, season_num, episode_num, sort_time and episode_title must be supplied
     * on insert. Nothing here keeps episode_id unique.
     */
    private static final String CREATE_EPISODES_TABLE = "CREATE TABLE " + Tables.EPISODES
            + "("
            + EpisodeColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + EpisodeColumns.EPISODE_ID + " TEXT NOT NULL, "
            + EpisodeColumns.SERIES_ID + " TEXT NOT NULL, "
            + EpisodeColumns.SEASON_NUMBER + " INTEGER NOT NULL, "
            + EpisodeColumns.EPISODE_NUMBER + " INTEGER NOT NULL, "
            + EpisodeColumns.SORT_TIME + " INTEGER NOT NULL, "
            + EpisodeColumns.TOTAL_EPISODE_NUMBER + " INTEGER, "
            + EpisodeColumns.PRODUCTION_NUMBER + " TEXT DEFAULT '', "
            + EpisodeColumns.TITLE + " TEXT NOT NULL, "
            + EpisodeColumns.AIR_DATE + " INTEGER, "
            + EpisodeColumns.DVD_CHAPTER + " TEXT DEFAULT '', "
            + EpisodeColumns.DVD_DISCID + " TEXT DEFAULT '', "
            + EpisodeColumns.DVD_EPISODE_NUMBER + " TEXT DEFAULT '', "
            + EpisodeColumns.DVD_SEASON + " TEXT DEFAULT '', "
            + EpisodeColumns.DIRECTOR + " TEXT DEFAULT '', "
            + EpisodeColumns.GUEST_STARS + " TEXT DEFAULT '', "
            + EpisodeColumns.IMDB_ID + " TEXT DEFAULT '', "
            + EpisodeColumns.LANGUAGE + " TEXT DEFAULT '', "
            + EpisodeColumns.OVERVIEW + " TEXT DEFAULT '', "
            + EpisodeColumns.RATING + " TEXT DEFAULT '', "
            + EpisodeColumns.WRITER + " TEXT DEFAULT '', "
            + EpisodeColumns.IMAGE_URL + " TEXT DEFAULT '', "
            + EpisodeColumns.IS_SPECIAL + " INTEGER DEFAULT 0, "
            + EpisodeColumns.WATCHED + " INTEGER NOT NULL DEFAULT 0, "
            + EpisodeColumns.WATCH_SYNCED + " INTEGER NOT NULL DEFAULT 1, "
            + EpisodeColumns.LAST_UPDATED + " INTEGER NOT NULL DEFAULT 0"
            + ")";

    /**
     * Every count column is NOT NULL without a default, so inserts must supply all three counts.
     */
    private static final String CREATE_SEASONS_TABLE = "CREATE TABLE " + Tables.SEASONS
            + "("
            + SeasonColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SeasonColumns.SERIES_ID + " TEXT NOT NULL, "
            + SeasonColumns.SEASON_NUMBER + " INTEGER NOT NULL, "
            + SeasonColumns.TOTAL_EPISODES + " INTEGER NOT NULL, "
            + SeasonColumns.TOTAL_WATCHED + " INTEGER NOT NULL, "
            + SeasonColumns.TOTAL_UNWATCHED + " INTEGER NOT NULL, "
            + SeasonColumns.WATCH_SYNCED + " INTEGER NOT NULL DEFAULT 1, "
            + SeasonColumns.LAST_UPDATED + " INTEGER NOT NULL DEFAULT 0"
            + ")";

    /**
     * tag_id is unique. A plain insert of an existing tag_id fails with a constraint error unless
     * a conflict algorithm is given.
     */
    private static final String CREATE_TAGS_TABLE = "CREATE TABLE " + Tables.TAGS
            + " ("
            + TagsColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + TagsColumns.TAG_ID + " INTEGER NOT NULL, "
            + TagsColumns.TAG + " TEXT NOT NULL, "
            + TagsColumns.COLOR + " TEXT NOT NULL DEFAULT 000000, "
            + TagsColumns.SYNCED + " INTEGER NOT NULL DEFAULT 1, "
            + TagsColumns.DELETED + " INTEGER NOT NULL DEFAULT 0, "

            + "CONSTRAINT uc_tag_id UNIQUE (" + TagsColumns.TAG_ID + ")"
            + ")";

    /**
     * A tag can be linked to a series once. The pair (tag_id, series_id) is unique, and deletion
     * is tracked through the deleted flag on that same row.
     */
    private static final String CREATE_SERIES_TAGS_TABLE = "CREATE TABLE " + Tables.SERIES_TAGS
            + " ("
            + SeriesTagsColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SeriesTagsColumns.TAG_ID + " INTEGER NOT NULL, "
            + SeriesTagsColumns.SERIES_ID + " TEXT NOT NULL, "
            + SeriesTagsColumns.SYNCED + " INTEGER NOT NULL DEFAULT 1,"
            + SeriesTagsColumns.DELETED + " INTEGER NOT NULL DEFAULT 0,"

            + "CONSTRAINT uc_tag_id_series_id UNIQUE (" + SeriesTagsColumns.TAG_ID + ","
            + SeriesTagsColumns.SERIES_ID + ")"
            + ")";

    /**
     * A tag can be linked to an episode once. The pair (tag_id, episode_id) is unique.
     */
    private static final String CREATE_EPISODE_TAGS_TABLE = "CREATE TABLE " + Tables.EPISODE_TAGS
            + " ("
            + EpisodeTagsColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + EpisodeTagsColumns.TAG_ID + " INTEGER NOT NULL, "
            + EpisodeTagsColumns.EPISODE_ID + " TEXT NOT NULL, "
            + EpisodeTagsColumns.SYNCED + " INTEGER NOT NUll DEFAULT 1,"
            + EpisodeTagsColumns.DELETED + " INTEGER NOT NUll DEFAULT 0,"

            + "CONSTRAINT uc_tag_id_episode_id UNIQUE (" + EpisodeTagsColumns.TAG_ID + ","
            + EpisodeTagsColumns.EPISODE_ID + ")"
            + ")";

    /**
     * Season tags that still need to be synced to the server.
     */
    private static final String CREATE_UNSYNCED_SEASON_TAGS_TABLE = "CREATE TABLE " + Tables.UNSYNCED_SEASON_TAGS
            + " ("
            + SeasonTagsColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + SeasonTagsColumns.TAG_ID + " INTEGER NOT NULL, "
            + SeasonTagsColumns.SERIES_ID + " TEXT NOT NULL, "
            + SeasonTagsColumns.SEASON_NUM + " INTEGER NOT NULL, "
            + SeasonTagsColumns.DELETED + " INTEGER NOT NULL, "

            + "CONSTRAINT uc_tag_id_series_id_season_num UNIQUE (" + SeasonTagsColumns.TAG_ID + ","
            + SeasonTagsColumns.SERIES_ID + ","
            + SeasonTagsColumns.SEASON_NUM + ")"
            + ")";


    /**
     * The suggestion columns use literal names; no columns interface covers them.
     */
    private static final String CREATE_SERIES_SUGGESTIONS_TABLE = "CREATE TABLE "
            + Tables.SERIES_SUGGESTIONS + "(" + "_id" + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + "title" + " TEXT NOT NULL DEFAULT '', "
            + "id" + " TEXT NOT NULL DEFAULT '0'" + ")";

    /**
     * Every flag defaults to 1, so a new preferences row opts the show into every list and
     * notification. The ringtone defaults to the system notification sound URI, and the
     * notification time to UserPreferences.DEFAULT_SHOW_NOTIFICATION_TIME.
     */
    private static final String CREATE_SHOW_PREFERENCES_TABLE = "CREATE TABLE " + Tables.SHOW_PREFERENCES + " ("
            + ShowPreferencesColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + ShowPreferencesColumns.SERIES_ID + " TEXT NOT NULL, "
            + ShowPreferencesColumns.TODO + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.SCHEDULE + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.HOME_LISTS + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.WIDGET + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.SOCIAL_INTEGRATION + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.NOTIFICATIONS + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.NOTIFICATION_SOUND + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.NOTIFICATION_VIBRATE + " INTEGER NOT NULL DEFAULT 1, "
            + ShowPreferencesColumns.RINGTONE + " TEXT NOT NULL DEFAULT '" + "content://settings/system/notification_sound" + "', "
            + ShowPreferencesColumns.NOTIFICATION_TIME + " INTEGER NOT NULL DEFAULT " + UserPreferences.DEFAULT_SHOW_NOTIFICATION_TIME + ", "
            + ShowPreferencesColumns.CALENDAR_SYNC + " INTEGER NOT NULL DEFAULT 1"
            + ")";

    /**
     * notified_date_time is nullable and stays NULL until the notification is posted.
     */
    private static final String CREATE_NOTIFICATIONS_TABLE = "CREATE TABLE " + Tables.NOTIFICATIONS + " ("
            + NotificationColumns.ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + NotificationColumns.EPISODE_ID + " TEXT NOT NULL, "
            + NotificationColumns.AIR_DATE_TIME + " INTEGER NOT NULL, "
            + NotificationColumns.SERIES_ID + " TEXT NOT NULL, "
            + NotificationColumns.NOTIFIED + " INTEGER NOT NULL DEFAULT 0, "
            + NotificationColumns.NOTIFIED_DATE_TIME + " INTEGER"
            + ")";

    /**
     * The index name is the table and column joined by "_", here "series_tags_tag_id". IF NOT
     * EXISTS lets the statement run again without error.
     */
    private static final String CREATE_SERIES_TAGS_TAG_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.SERIES_TAGS
            + "_" + SeriesTagsColumns.TAG_ID + " ON " + Tables.SERIES_TAGS + " (" + SeriesTagsColumns.TAG_ID + ")";

    private static final String CREATE_SERIES_TAGS_SERIES_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.SERIES_TAGS
            + "_" + SeriesTagsColumns.SERIES_ID + " ON " + Tables.SERIES_TAGS + " (" + SeriesTagsColumns.SERIES_ID + ")";

    private static final String CREATE_EPISODE_TAGS_TAG_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.EPISODE_TAGS
            + "_" + EpisodeTagsColumns.TAG_ID + " ON " + Tables.EPISODE_TAGS + " (" + EpisodeTagsColumns.TAG_ID + ")";

    private static final String CREATE_EPISODE_TAGS_EPISODE_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.EPISODE_TAGS
            + "_" + EpisodeTagsColumns.EPISODE_ID + " ON " + Tables.EPISODE_TAGS + " (" + EpisodeTagsColumns.EPISODE_ID + ")";

    private static final String CREATE_SEASONS_SERIES_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.SEASONS
            + "_" + SeasonColumns.SERIES_ID + " ON " + Tables.SEASONS + " (" + SeasonColumns.SERIES_ID + ")";

    /**
     * Example: this builds the index "seasons_series_id_season_num" on (series_id, season_num).
     */
    private static final String CREATE_SEASONS_SERIES_ID_SEASON_NUM_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.SEASONS
            + "_" + SeasonColumns.SERIES_ID + "_" + SeasonColumns.SEASON_NUMBER
            + " ON " + Tables.SEASONS + " (" + SeasonColumns.SERIES_ID + ", " + SeasonColumns.SEASON_NUMBER + ")";

    private static final String CREATE_EPISODE_SERIES_ID_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.EPISODES
            + "_" + EpisodeColumns.SERIES_ID + " ON " + Tables.EPISODES + " (" + EpisodeColumns.SERIES_ID + ")";

    private static final String CREATE_EPISODE_SERIES_ID_SEASON_NUM_INDEX = "CREATE INDEX IF NOT EXISTS "
            + Tables.EPISODES
            + "_" + EpisodeColumns.SERIES_ID + "_" + EpisodeColumns.SEASON_NUMBER
            + " ON " + Tables.EPISODES + " (" + EpisodeColumns.SERIES_ID + ", " + EpisodeColumns.SEASON_NUMBER + ")";

    /**
     * Initialize a new CyviVia database.
     */
    public CyviViaDatabase(final Context context) {
        // Passing a higher DATABASE_VERSION makes SQLiteOpenHelper call onUpgrade on an existing
        // database. A database that does not exist yet goes to onCreate.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Several names carry a series_ prefix, such as series_rating, series_language and
     * series_imdb_id. Their episode counterparts use episode_, so these columns do not clash in
     * series and episode joins.
     */
    public interface SeriesColumns {
        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * The series id.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_ID = "series_id";

        /**
         * The show id for GetGlue
         * Type: TEXT
         */
        String GET_GLUE_ID = "get_glue_id";

        /**
         * The series TVDb id.
         * <P>
         * Type: TEXT
         * </P>
         */
        String TVDB_ID = "tvdb_id";

        /**
         * The series name.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_TITLE = "series_title";

        /**
         * The title used for sorting the series.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SORT_TITLE = "sort_title";

        /**
         * The series descriptions.
         * <P>
         * Type: TEXT
         * </P>
         */
        String DESCRIPTION = "description";

        /**
         * A list of actors in the series.
         * <P>
         * Type: TEXT
         * </P>
         */
        String ACTORS = "actors";

        /**
         * The network the series airs on.
         * <P>
         * Type: TEXT
         * </P>
         */
        String NETWORK = "network";

        /**
         * Content rating for the series, such as TV-14
         * <P>
         * Type: TEXT
         * </P>
         */
        String CONTENT_RATING = "content_rating";

        /**
         * The rating of the series.
         * <P>
         * Type: TEXT
         * </P>
         */
        String RATING = "series_rating";

        /**
         * The number of seasons of the series.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SEASONS = "seasons";

        String TOTAL_EPISODES = "total_episodes";

        String TOTAL_WATCHED = "total_watched";

        String TOTAL_UNWATCHED = "total_unwatched";

        /**
         * Total number of specials for the series.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TOTAL_SPECIALS = "total_specials";

        /**
         * Total number of specials that the user has watched.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TOTAL_SPECIALS_WATCHED = "total_watched_specials";

        /**
         * Total number of specials that the user has not watched.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TOTAL_SPECIALS_UNWATCHED = "total_unwatched_specials";
        
        /**
         * The total number of favorites of the series.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TOTAL_FAVORITE_COUNT = "total_favorite_count";
        
        /**
         * a comma separated list of genres for the show.
         * <P>
         * Type: TEXT
         */
        String GENRES = "genres";
        
        /**
         * TV series classification.
         * <P>
         * Type: TEXT
         */
        String CLASSIFICATION = "classification";

        /**
         * When the show first aired.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String STARTED = "started";
        
        /**
         * When the show ended.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String ENDED = "ended";

        /**
         * Day of the week in which the series airs.
         * 
         * <P>
         * Type: TEXT
         * </P>
         */
        String AIRDAY = "air_day";

        /**
         * Time of airing.
         * <P>
         * Type: TEXT
         * </P>
         */
        String AIRTIME = "air_time";

        /**
         * Time Zone for date/time values.
         * <P>
         * Type: TEXT
         * </P>
         */
        String AIRTIMEZONE = "air_timezone";
        
        /**
         * Country in which the series airs.
         * <P>
         * Type: TEXT
         * </P>
         */
        String AIRCOUNTRY = "air_country";

        /**
         * The language that the series was originally produced in.
         * <P>
         * Type: TEXT
         * </P>
         */
        String LANGUAGE = "series_language";

        /**
         * The IMDb series id for the series.
         * <P>
         * Type: TEXT
         * </P>
         */
        String IMDB_ID = "series_imdb_id";

        /**
         * The duration of a single episode.
         * <P>
         * Type: TEXT
         * </P>
         */
        String RUNTIME = "runtime";
        
        /**
         * Status of the show Ended, Continuing, ...
         * <P>
         * Type: TEXT
         * </P>
         */
        String STATUS = "status";
        
        /**
         * Banner image.
         * <P>
         * Type: TEXT
         * </P>
         */
        String BANNER_URL = "banner";

        /**
         * Fanart image.
         * <P>
         * Type: TEXT
         * </P>
         */
        String FANART_URL = "fanart";
        
        /**
         * Poster image.
         * <P>
         * Type: TEXT
         * </P>
         */
        String POSTER_URL = "poster_url";
        
        /**
         * Poster thumbnail image.
         * <P>
         * Type: TEXT
         * </P>
         */
        String THUMB_URL = "poster_thumb_url";
        
        /**
         * Flag indicating whether the series has specials.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String HAS_SPECIALS = "has_specials";

        /**
         * Flag indicating whether the series is a user favorite. 1 == the
         * series is a favorite.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String FAVORITE = "favorite";

        /**
         * Flag to indicate if a favorite has been synced to the remote server
         * Type: INTEGER
         */
        String FAVORITE_SYNCED = "favorite_synced";

        /**
         * Flag to indicate a watch action has been synced to the remote server
         * Type: INTEGER
         */
        String WATCH_SYNCED = "watch_synced";

        /**
         * Type: INTEGER, NOT NULL, default 0. Logout resets it to 0.
         */
        String EPISODES_LAST_UPDATED = "episodes_last_updated";

        /**
         * When the series was last updated.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String LAST_UPDATED = "last_updated";
    }

    public interface SeasonColumns {
        /**
         * Type: INTEGER PRIMARY KEY AUTOINCREMENT
         */
        String ID = "_id";
        
        /**
         * Type: TEXT
         */
        String SERIES_ID = "series_id";

        /**
         * Type: INTEGER.
         */
        String SEASON_NUMBER = "season_num";
        
        /**
         * Type: INTEGER.
         */
        String TOTAL_EPISODES = "total_episodes";
        
        /**
         * Type: INTEGER.
         */
        String TOTAL_WATCHED = "total_watched";
        
        /**
         * Type: INTEGER.
         */
        String TOTAL_UNWATCHED = "total_unwatched";

        /**
         * Flag to indicate a watch action has been synced to the remote server
         * Type: INTEGER
         */
        String WATCH_SYNCED = "watch_synced";
        
        /**
         * A value of the lastest modification.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String LAST_UPDATED = "last_updated";
    }
    
    public interface EpisodeColumns {
        
        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * Type: TEXT
         */
        String SERIES_ID = "series_id";

        /**
         * Type: TEXT
         */
        String EPISODE_ID = "episode_id";

        /**
         * Type: INTEGER.
         */
        String SEASON_NUMBER = "season_num";

        /**
         * Type: INTEGER.
         */
        String EPISODE_NUMBER = "episode_num";

        /**
         * Used for sorting episodes in proper order.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SORT_TIME = "sort_time";

        /**
         * Type: INTEGER.
         */
        String TOTAL_EPISODE_NUMBER = "total_episode_num";

        /** Type: TEXT. */
        String PRODUCTION_NUMBER = "production_num";

        /** Type: TEXT. */
        String TITLE = "episode_title";

        /** Type: INTEGER. */
        String AIR_DATE = "air_date";

        /** Type: TEXT. */
        String DVD_CHAPTER = "dvd_chapter";

        /** Type: TEXT. */
        String DVD_DISCID = "dvd_discid";

        /** Type: TEXT. */
        String DVD_EPISODE_NUMBER = "dvd_episodenumber";

        /** Type: TEXT. */
        String DVD_SEASON = "dvd_season";

        /** Type: TEXT. */
        String DIRECTOR = "director";

        /** Type: TEXT. */
        String GUEST_STARS = "guest_stars";

        /** Type: TEXT. */
        String IMDB_ID = "episode_imdb_id";

        /** Type: TEXT. */
        String LANGUAGE = "episode_language";

        /** Type: TEXT. */
        String OVERVIEW = "overview";

        /** Type: TEXT. */
        String RATING = "episode_rating";

        /** Type: TEXT. */
        String WRITER = "writer";
        
        /**
         * Type: TEXT
         */
        String IMAGE_URL = "image_url";

        /**
         * Type: INTEGER, default 0.
         */
        String IS_SPECIAL = "is_special";

        /**
         * Type: INTEGER. If the episode has been watched yet by the user
         */
        String WATCHED = "watched";

        /**
         * Type: INTEGER. Flag to indicate if an episode needs to be synced up
         * to the server.
         */
        String WATCH_SYNCED = "watch_synced";

        /**
         * When the episode was last updated.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String LAST_UPDATED = "last_updated";
    }
    
    public interface NotificationColumns {
        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * The episode id.
         * <P>
         * Type: TEXT
         * </P>
         */
        String EPISODE_ID = "episode_id";

        /**
         * The air date time.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String AIR_DATE_TIME = "air_date_time";

        /**
         * The series id.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_ID = "series_id";

        /**
         * Notified state to indicate if the notification has been posted.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFIED = "notified";

        /**
         * The date when the notification has fired and been posted to the notification bar
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFIED_DATE_TIME = "notified_date_time";
    }
    
    /**
     * SERIES_ID here is "s_id", unlike the "series_id" of the other tables. Joins must name it
     * through this constant.
     */
    public interface ShowPreferencesColumns {
        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * Users show ID, targets the show preference
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_ID = "s_id";

        /**
         * State of Show in ToDo list
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TODO = "todo";

        /**
         * State of Show in Schedule
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SCHEDULE = "schedule";
        
        /**
         * State of Show in Home Lists
         * <P>
         * Type: INTEGER
         * </P>
         */
        String HOME_LISTS = "home_lists";

        /**
         * State of Show in Widget      
         * <P>
         * Type: INTEGER
         * </P>
         */
        String WIDGET = "widget";

        /**
         * Social Integration lets users decide they want episode activity posted
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SOCIAL_INTEGRATION = "social_integration";
        
        /**
         * Show new episode notifications
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFICATIONS = "notifications";
        
        /**
         * Play notification sound
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFICATION_SOUND = "notification_sound";
        
        /**
         * Should notification vibrate
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFICATION_VIBRATE = "notification_vibrate";

        /**
         * What ringtone to use for notification
         * <P>
         * Type: TEXT
         * </P>
         */
        String RINGTONE = "ringtone";
        
        /**
         * Notification time of the show
         * <P>
         * Type: INTEGER
         * </P>
         */
        String NOTIFICATION_TIME = "notification_time";

        /**
         * Whether the show is synced to the calendar
         * <P>
         * Type: INTEGER
         * </P>
         */
        String CALENDAR_SYNC = "calendar_sync";
    }
    
    public interface TagsColumns {
        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * Id of the tag.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TAG_ID = "tag_id";

        /**
         * Tag name used to display the tag.
         * <P>
         * Type: TEXT
         * </P>
         */
        String TAG = "tag";

        /**
         * Color for the tag display.
         * <P>
         * Type: TEXT
         * </P>
         */
        String COLOR = "color";

        /**
         * Synced value to indicate if the tag has been synced to the server.
         * <code>true</code> indicates the value has been synced.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SYNCED = "synced";

        /**
         * Deleted value to indicate the tag has a pending delete.
         * <code>true</code> indicates the value has been deleted.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String DELETED = "deleted";
    }

    public interface SeriesTagsColumns {

        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * tag_id from Tables.TAGS.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TAG_ID = "tag_id";

        /**
         * Series id the tag is associated with.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_ID = "series_id";

        /**
         * Synced value to indicate if the series tag pair have been synced to the server.
         * <code>true</code> indicates the value has been synced.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SYNCED = "synced";

        /**
         * Deleted value to indicate the tag has a pending delete.
         * <code>true</code> indicates the value has been deleted.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String DELETED = "deleted";
    }

    public interface EpisodeTagsColumns {

        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * tag_id from Tables.TAGS.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TAG_ID = "tag_id";

        /**
         * Episode id the tag is associated with.
         * <P>
         * Type: TEXT
         * </P>
         */
        String EPISODE_ID = "episode_id";

        /**
         * Synced value to indicate if the episode and tag have been synced to the server.
         * <code>true</code> indicates the value has been synced.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SYNCED = "synced";

        /**
         * Deleted value to indicate the tag has a pending delete.
         * <code>true</code> indicates the value has been deleted.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String DELETED = "deleted";
    }

    /**
     * Columns of season tags that still need to be synced to the server.
     */
    public interface SeasonTagsColumns {

        /** Type: INTEGER PRIMARY KEY AUTOINCREMENT */
        String ID = "_id";

        /**
         * tag_id from Tables.TAGS.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String TAG_ID = "tag_id";

        /**
         * Series id the tag is associated with.
         * <P>
         * Type: TEXT
         * </P>
         */
        String SERIES_ID = "series_id";

        /**
         * Season number associated with the tagged season.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String SEASON_NUM = "season_num";

        /**
         * Deleted value to indicate the tag has a pending delete.
         * <code>true</code> indicates the value has been deleted.
         * <P>
         * Type: INTEGER
         * </P>
         */
        String DELETED = "deleted";
    }

    public static String[] getSeriesIdsForAllUsersShows(Context context) {
        return getSeriesIdsForAllUsersShows(context, true);
    }

    /**
     * Returns the ids of the user's shows: every favorite series plus every series that has a
     * non-deleted series tag. The HashSet keeps a series that is both a favorite and tagged only
     * once, and the order of the returned array is unspecified. When includeDisabledTags is false,
     * series tags whose tag id is in the user's disabled tags are left out. A series kept only by
     * such a tag is then missing from the result.
     */
    public static String[] getSeriesIdsForAllUsersShows(Context context, boolean includeDisabledTags) {
        Cursor favs = null, tagged = null;
        try {
            // Create a unique set of ids, don't allow duplicates
            HashSet<String> seriesIds = new HashSet<String>();

            favs = context.getContentResolver().query(CyviViaContract.Series.CONTENT_URI,
                    new String[]{SeriesColumns.SERIES_ID},
                    SeriesColumns.FAVORITE + "=?", new String[]{"1"}, null);

            if (favs.moveToFirst()) {
                do {
                    // Column 0 is series_id, the only column requested.
                    seriesIds.add(favs.getString(0));
                } while (favs.moveToNext());
            }

            // Without disabled tags only deleted series tags are left out
            ArrayList<String> selectionArgs = new ArrayList<String>();
            ArrayList<String> disabledTags;
            // The two-argument form defaults includeDisabledTags to true, which skips the
            // preference lookup.
            if (!includeDisabledTags) {
                disabledTags = UserPreferences.getDisabledTags(context);
            } else {
                disabledTags = new ArrayList<String>(0);
            }

            // With no disabled tags, the selection is "deleted=?" with argument "0". Otherwise the
            // clause comes from buildNotInDisabledClause, which fills selectionArgs in placeholder
            // order. Example: disabled tags ["3","7"] give "tag_id not in(?,?) and
            // series_tags.deleted!=?" with arguments ["3","7","1"].
            tagged = context.getContentResolver().query(
                    CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS,
                    new String[]{"distinct " + SeriesTagsColumns.SERIES_ID},
                    disabledTags.size() == 0
                            ? SeriesTagsColumns.DELETED + "=?"
                            : buildNotInDisabledClause(disabledTags, selectionArgs),
                    disabledTags.size() == 0
                            ? new String[]{"0"}
                            : selectionArgs.toArray(new String[selectionArgs.size()]),
                    null);

            if (tagged.moveToFirst()) {
                do {
                    seriesIds.add(tagged.getString(0));
                } while (tagged.moveToNext());
            }

            // A set has no order, so the order of the returned ids is unspecified.
            return seriesIds.toArray(new String[seriesIds.size()]);

        } finally {
            if (favs != null) {
                favs.close();
            }
            if (tagged != null) {
                tagged.close();
            }
        }
    }

    public static String[] getSeriesIdsForUsersFavs(Context context) {
        Cursor favs = null;
        try {
            // Create a unique set of ids, don't allow duplicates
            HashSet<String> seriesIds = new HashSet<String>();

            favs = context.getContentResolver().query(CyviViaContract.Series.CONTENT_URI,
                    new String[]{SeriesColumns.SERIES_ID},
                    SeriesColumns.FAVORITE + "=?", new String[]{"1"}, null);

            if (favs.moveToFirst()) {
                do {
                    seriesIds.add(favs.getString(0));
                } while (favs.moveToNext());
            }

            return seriesIds.toArray(new String[seriesIds.size()]);

        } finally {
            if (favs != null) {
                favs.close();
            }
        }
    }

    /**
     * Returns the distinct series ids that have any of the given tags through a series tag not
     * marked deleted. With no tag ids it returns an empty array without querying.
     */
    public static String[] getSeriesIdsForTags(Context context, String... tagIds) {
        // This early return avoids building "tag_id in()", which is not valid SQL.
        if (tagIds.length == 0) {
            return new String[0];
        }

        Cursor tagged = null;
        try {
            StringBuilder selection = new StringBuilder();
            ArrayList<String> selectionArgs = new ArrayList<String>();
            if (tagIds.length > 0) {
                selection.append(SeriesTagsColumns.TAG_ID + " in(");
                ListIterator<String> tagIter = Arrays.asList(tagIds).listIterator();
                while (tagIter.hasNext()) {
                    selection.append("?");
                    selectionArgs.add(tagIter.next());
                    if (tagIter.hasNext()) {
                        selection.append(",");
                    }
                }
                // Example: tagIds "4","9" give "tag_id in(?,?) and series_tags.deleted!=?" with
                // arguments ["4","9","1"].
                selection.append(") and " + Tables.SERIES_TAGS + "." + SeriesTagsColumns.DELETED + "!=?");
                selectionArgs.add("1");
            }

            // Create a unique set of ids, don't allow duplicates
            HashSet<String> seriesIds = new HashSet<String>();

            tagged = context.getContentResolver().query(
                    CyviViaContract.Tags.CONTENT_URI_SERIES_TAGS,
                    new String[]{"distinct " + SeriesTagsColumns.SERIES_ID},
                    selection.toString(),
                    selectionArgs.toArray(new String[selectionArgs.size()]),
                    null);

            if (tagged.moveToFirst()) {
                do {
                    seriesIds.add(tagged.getString(0));
                } while (tagged.moveToNext());
            }

            return seriesIds.toArray(new String[seriesIds.size()]);

        } finally {
            if (tagged != null) {
                tagged.close();
            }
        }
    }

    public static String buildSeriesIdInForUsersShows(Context context) {
        return buildSeriesIdInForUsersShows(context, true);
    }

    /**
     * Builds an IN clause from the user's show ids. The ids are written into the text as they are,
     * without quotes or bound arguments. Example: ids 101 and 202 give " in (101,202)", in set
     * iteration order. With no shows the result is " in ()".
     */
    public static String buildSeriesIdInForUsersShows(Context context, boolean includeDisabledTags) {
        String[] seriesIds = getSeriesIdsForAllUsersShows(context, includeDisabledTags);
        StringBuilder inClauseBuilder = new StringBuilder(" in (");
        ListIterator<String> seriesIdIter = Arrays.asList(seriesIds).listIterator();
        while (seriesIdIter.hasNext()) {
            inClauseBuilder.append(seriesIdIter.next());
            if (seriesIdIter.hasNext()) {
                inClauseBuilder.append(",");
            }
        }
        inClauseBuilder.append(")");
        return inClauseBuilder.toString();
    }

    /**
     * Builds a NOT IN filter on series_tags.tag_id and appends the matching arguments to
     * selectionArgs. Arguments already in that list must belong to placeholders placed earlier in
     * the final selection. An empty disabledTags list returns an empty string and adds no
     * arguments. Example: ["5"] gives "tag_id not in(?) and series_tags.deleted!=?" and appends
     * "5" and "1".
     */
    public static String buildNotInDisabledClause(ArrayList<String> disabledTags, ArrayList<String> selectionArgs) {
        StringBuilder selection = new StringBuilder();
        if (disabledTags.size() > 0) {
            selection.append(SeriesTagsColumns.TAG_ID + " not in(");
            ListIterator<String> tagIter = disabledTags.listIterator();
            while (tagIter.hasNext()) {
                selection.append("?");
                selectionArgs.add(tagIter.next());
                if (tagIter.hasNext()) {
                    selection.append(",");
                }
            }
            selection.append(") and " + Tables.SERIES_TAGS + "." + SeriesTagsColumns.DELETED + "!=?");
            selectionArgs.add("1");
        }
        return selection.toString();
    }

    /**
     * Returns every tag not marked deleted, with a "tagged" column: 1 when a non-deleted
     * series_tags row links that tag to seriesId, else 0. The single ? is the seriesId in the
     * subquery. Tags are grouped by name, so two tags with the same name yield one row. Rows are
     * sorted by tag_id, highest first.
     */
    public static Cursor getSeriesTagsWithAllTags(String seriesId, SQLiteDatabase db) {
        String sql =
                "select "
                        + "distinct " + TagsColumns.TAG
                        + ", " + Tables.TAGS + "." + TagsColumns.ID
                        + ", " + Tables.TAGS + "." + TagsColumns.TAG_ID
                        + ", " + Tables.TAGS + "." + TagsColumns.COLOR

                        + ", case when (select count(*) from " + Tables.SERIES_TAGS
                        + " where " + Tables.SERIES_TAGS + "." + SeriesTagsColumns.TAG_ID + " = " + Tables.TAGS + "." + TagsColumns.TAG_ID
                        + " and " + Tables.SERIES_TAGS + "." + SeriesTagsColumns.SERIES_ID + " = ?"
                        + " and " + Tables.SERIES_TAGS + "." + SeriesTagsColumns.DELETED + " = 0) > 0" + " then 1 else 0 end as '" + "tagged" + "'"
                        + " from " + Tables.TAGS
                        + " where " + Tables.TAGS + "." + TagsColumns.DELETED + " = 0"
                        + " group by " + TagsColumns.TAG
                        + " order by " + Tables.TAGS + "." + TagsColumns.TAG_ID + " desc";
        return db.rawQuery(sql, new String[]{seriesId});
    }

    /**
     * Links the tag to every episode of the season; the season tag itself is what gets synced.
     */
    public static void tagEpisodesForSeason(String tagId, String seriesId, String seasonNum, SQLiteDatabase db) {
        db.execSQL("insert or replace into " + Tables.EPISODE_TAGS + " (" + EpisodeTagsColumns.TAG_ID + ", "
                + EpisodeTagsColumns.EPISODE_ID + ", " + EpisodeTagsColumns.SYNCED + ", " + EpisodeTagsColumns.DELETED
                + ") select ?, " + EpisodeColumns.EPISODE_ID + ", 1, 0 from " + Tables.EPISODES + " where "
                + EpisodeColumns.SERIES_ID + "=? and season_num=?", new Object[]{tagId, seriesId, seasonNum});
    }

    /**
     * Same as getSeriesTagsWithAllTags, but "tagged" reflects the episode_tags rows of episodeId.
     */
    public static Cursor getEpisodeTagsWithAllTags(String episodeId, SQLiteDatabase db) {
        String sql =
                "select "
                        + "distinct " + TagsColumns.TAG
                        + ", " + Tables.TAGS + "." + TagsColumns.ID
                        + ", " + Tables.TAGS + "." + TagsColumns.TAG_ID
                        + ", " + Tables.TAGS + "." + TagsColumns.COLOR

                        + ", case when (select count(*) from " + Tables.EPISODE_TAGS
                        + " where " + Tables.EPISODE_TAGS + "." + EpisodeTagsColumns.TAG_ID + " = " + Tables.TAGS + "." + TagsColumns.TAG_ID
                        + " and " + Tables.EPISODE_TAGS + "." + EpisodeTagsColumns.EPISODE_ID + " = ?"
                        + " and " + Tables.EPISODE_TAGS + "." + EpisodeTagsColumns.DELETED + " = 0) > 0"
                        + " then 1"
                        + " else 0"
                        + " end as '" + "tagged" + "'"

                        + " from " + Tables.TAGS
                        + " where " + Tables.TAGS + "." + TagsColumns.DELETED + " = 0"
                        + " group by " + TagsColumns.TAG
                        + " order by " + Tables.TAGS + "." + TagsColumns.TAG_ID + " desc";
        return db.rawQuery(sql, new String[]{episodeId});
    }

    /**
     * Returns a set of every series ID in the whole database.
     */
    public static HashSet<String> getAllSeriesIds(Context context) {
        // The result holds every series in the table, favorite or not, and is empty when there are
        // none.
        Cursor series = context.getContentResolver().query(CyviViaContract.Series.CONTENT_URI,
                new String[]{SeriesColumns.SERIES_ID}, null, null, null);
        HashSet<String> seriesIds = new HashSet<String>();
        if (series.moveToFirst()) {
            do {
                seriesIds.add(series.getString(0));
            } while (series.moveToNext());
        }
        series.close();
        return seriesIds;
    }

    /**
     * Returns the episode IDs of all notifications.
     */
    public static Set<String> getAllNotifications(Context context) {
        Cursor notifications = null;
        try {
            // Episode ids are collected into a set, so an episode with several notification rows
            // appears once.
            Set<String> episodeIds = new HashSet<String>();
            notifications = context.getContentResolver().query(
                    CyviViaContract.Notifications.CONTENT_URI,
                    new String[]{NotificationColumns.EPISODE_ID},
                    null,
                    null,
                    null);
            if (notifications.moveToFirst()) {
                do {
                    episodeIds.add(notifications.getString(0));
                } while (notifications.moveToNext());
            }
            return episodeIds;
        } finally {
            if (notifications != null) {
                notifications.close();
            }
        }
    }

    /**
     * Returns the episode IDs of all notifications of the given series.
     */
    public static Set<String> getAllNotificationsForSeries(Context context, String seriesId) {
        Cursor notifications = null;
        try {
            Set<String> episodeIds = new HashSet<String>();
            notifications = context.getContentResolver().query(
                    CyviViaContract.Notifications.CONTENT_URI,
                    new String[] { NotificationColumns.EPISODE_ID },
                    NotificationColumns.SERIES_ID + "=?", new String[] { seriesId }, null);
            if (notifications.moveToFirst()) {
                do {
                    episodeIds.add(notifications.getString(0));
                } while (notifications.moveToNext());
            }
            return episodeIds;
        } finally {
            if (notifications != null) {
                notifications.close();
            }
        }
    }

    /**
     * Returns the episode IDs of all notifications that have been notified.
     */
    public static Set<String> getAllNotifiedNotifications(Context context) {
        Cursor notifications = null;
        try {
            Set<String> episodeIds = new HashSet<String>();
            notifications = context.getContentResolver().query(
                    CyviViaContract.Notifications.CONTENT_URI,
                    new String[]{NotificationColumns.EPISODE_ID},
                    NotificationColumns.NOTIFIED + "=?",
                    new String[]{"1"},
                    null);
            if (notifications.moveToFirst()) {
                do {
                    episodeIds.add(notifications.getString(0));
                } while (notifications.moveToNext());
            }
            return episodeIds;
        } finally {
            if (notifications != null) {
                notifications.close();
            }
        }
    }

    /**
     * Returns the episode IDs of all notified notifications of the given series.
     */
    public static Set<String> getAllNotifiedNotificationsForSeries(Context context, String seriesId) {
        Cursor notifications = null;
        try {
            Set<String> episodeIds = new HashSet<String>();
            notifications = context.getContentResolver().query(
                    CyviViaContract.Notifications.CONTENT_URI,
                    new String[] { NotificationColumns.EPISODE_ID },
                    NotificationColumns.SERIES_ID + "=? and " + NotificationColumns.NOTIFIED + "=?",
                    new String[] { seriesId, "1" },
                    null);
            if (notifications.moveToFirst()) {
                do {
                    episodeIds.add(notifications.getString(0));
                } while (notifications.moveToNext());
            }
            return episodeIds;
        } finally {
            if (notifications != null) {
                notifications.close();
            }
        }
    }

    /**
     * Returns true if the users has preferences for series id.
     */
    public static boolean showPrefsExistForSeries(Context context, String seriesId) {
        // Any row for the series counts as existing preferences. Only the count is read.
        Cursor prefs = context.getContentResolver().query(
                CyviViaContract.ShowPreferences.buildPreferencesOfShowUri(seriesId),
                null, null, null, null);
        boolean exists = false;
        if (prefs.getCount() > 0) {
            exists = true;
        }
        prefs.close();
        return exists;
    }

    /**
     * Sets the sort time of all episodes of the given series.
     */
    public static void updateSortTimeForSeriesEpisodes(String seriesId, int sortTime, SQLiteDatabase db) {
        // Every episode of the series gets the same sort time. It returns without doing anything
        // when the series has no episodes.
        ContentValues values = new ContentValues();
        values.put(EpisodeColumns.SORT_TIME, sortTime);
        db.update(Tables.EPISODES, values, EpisodeColumns.SERIES_ID + "=?",
                new String[]{seriesId});
    }
    
    /**
     * Removes show data of non-user shows from the app.
     */
    public static void deleteDataForNonUserShows(Context context, SQLiteDatabase db) {
        // This uses the overload that includes disabled tags. A series tagged only with disabled
        // tags therefore counts as a user show and keeps its data.
        String[] userShows = getSeriesIdsForAllUsersShows(context);
        // Delete show data of shows that are no longer users.
        if (userShows.length > 0) {
            // This runs only when the user has at least one show. With none, nothing is deleted at
            // all, rather than everything.
            StringBuilder notInClause = new StringBuilder(SeriesColumns.SERIES_ID + " not in (");
            ListIterator<String> iter = Arrays.asList(userShows).listIterator();
            while (iter.hasNext()) {
                notInClause.append("?");
                // The iterator is advanced only to count placeholders. The values themselves are
                // bound from userShows, in the same order.
                iter.next();
                if (iter.hasNext()) {
                    notInClause.append(",");
                }
            }
            notInClause.append(")");

            // One clause serves all three tables, because the series column is named "series_id"
            // in series, episodes and seasons. Tags, notifications and show preferences of removed
            // shows are not touched here.
            int deletedShows = db.delete(Tables.SERIES, notInClause.toString(), userShows);
            int deletedEpisodes = db.delete(Tables.EPISODES, notInClause.toString(), userShows);
            int deletedSeasons = db.delete(Tables.SEASONS, notInClause.toString(), userShows);
            MLog.debug(CyviViaDatabase.class, "Deleted " + deletedShows + " shows, " + deletedEpisodes
                    + " episodes, " + deletedSeasons + " seasons");
        }
    }

    /**
     * Clears the user's values on logout: show preferences, favorites, episodes,
     * seasons, tags and notifications.
     */
    public static void clearValuesForLogout(SQLiteDatabase db) {
        // All clears run in one transaction. If any statement throws, setTransactionSuccessful is
        // skipped and endTransaction rolls every table back.
        db.beginTransaction();
        try {
            db.execSQL("DELETE FROM " + Tables.SHOW_PREFERENCES);
            // Series rows are kept and only reset, so show metadata survives logout. All other
            // tables listed here are emptied. Series suggestions are left as they are.
            db.execSQL(CLEAR_SERIES_TABLE_SQL);
            db.execSQL(CLEAR_EPISODE_TABLE_SQL);
            db.execSQL(CLEAR_SEASON_TABLE_SQL);
            db.execSQL(CLEAR_TAGS_TABLE_SQL);
            db.execSQL(CLEAR_SERIES_TAGS_TABLE_SQL);
            db.execSQL(CLEAR_EPISODE_TAGS_TABLE_SQL);
            db.execSQL(CLEAR_UNSYNCED_SEASON_TAGS_TABLE_SQL);
            db.execSQL(CLEAR_NOTIFICATIONS_TABLE_SQL);

            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
    
    private List<String> getTableColumns(SQLiteDatabase db, String table) {
        List<String> cols = new ArrayList<String>();
        Cursor cursor = null;
        try {
            cursor = db.rawQuery("pragma table_info (" + table + ")", null);
            if (cursor.moveToFirst()) {
                int colName = cursor.getColumnIndex("name");
                do {
                    cols.add(cursor.getString(colName));
                } while (cursor.moveToNext());
            }
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return cols;
    }

    /**
     * Migrates known older versions step by step; any other version has its
     * tables dropped and created again.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion,
            final int newVersion) {

        // not a writable database
        if(db.isReadOnly())
            return;
        
        MLog.debug(CyviViaDatabase.class, "onUpgrade() from " + oldVersion + " to " + newVersion);

        // version starts at oldVersion. It becomes DATABASE_VERSION only when the fall-through
        // chain reaches its last case. Any other value leads to the destructive rebuild below.
        int version = oldVersion;
        // The cases have no break on purpose. Each label is the version being upgraded from. Its
        // block applies the changes of the next version and then falls into the following case, so
        // a version 12 database runs every step up to 16. A label names the starting version, not
        // the result. For example, the VERS_GET_GLUE_ID_ADDED (14) case adds the calendar sync
        // column that belongs to version 15.
        switch (version) {
            // From version 12, series and episodes are rebuilt in four steps: rename to
            // <table>_old, create the current definition, copy the rows, drop the old table. Any
            // old column not named in the copy list is left behind with the old table.
            case VERS_SERIES_EPISODE_TAGS_LAST_REFRESHED_ADDED: { // 12
                // series
                db.execSQL("ALTER TABLE " + CyviViaDatabase.Tables.SERIES + " RENAME TO "
                        + CyviViaDatabase.Tables.SERIES + "_old;");
                db.execSQL(CREATE_SERIES_TABLE);
                // The columns are named on both sides of INSERT ... SELECT, so their order in the
                // old table does not matter. Every listed column must exist in series_old, or the
                // copy fails. Columns left out, such as get_glue_id and episodes_last_updated,
                // take their defaults: NULL and 0.
                StringBuilder seriesColumns = new StringBuilder(SeriesColumns.ID)
                        .append(",").append(SeriesColumns.SERIES_ID)
                        .append(",").append(SeriesColumns.TVDB_ID)
                        .append(",").append(SeriesColumns.SERIES_TITLE)
                        .append(",").append(SeriesColumns.SORT_TITLE)
                        .append(",").append(SeriesColumns.DESCRIPTION)
                        .append(",").append(SeriesColumns.ACTORS)
                        .append(",").append(SeriesColumns.SEASONS)
                        .append(",").append(SeriesColumns.HAS_SPECIALS)
                        .append(",").append(SeriesColumns.TOTAL_EPISODES)
                        .append(",").append(SeriesColumns.TOTAL_WATCHED)
                        .append(",").append(SeriesColumns.TOTAL_UNWATCHED)
                        .append(",").append(SeriesColumns.TOTAL_SPECIALS)
                        .append(",").append(SeriesColumns.TOTAL_SPECIALS_WATCHED)
                        .append(",").append(SeriesColumns.TOTAL_SPECIALS_UNWATCHED)
                        .append(",").append(SeriesColumns.AIRDAY)
                        .append(",").append(SeriesColumns.AIRTIME)
                        .append(",").append(SeriesColumns.AIRCOUNTRY)
                        .append(",").append(SeriesColumns.AIRTIMEZONE)
                        .append(",").append(SeriesColumns.STARTED)
                        .append(",").append(SeriesColumns.ENDED)
                        .append(",").append(SeriesColumns.GENRES)
                        .append(",").append(SeriesColumns.CLASSIFICATION)
                        .append(",").append(SeriesColumns.IMDB_ID)
                        .append(",").append(SeriesColumns.LANGUAGE)
                        .append(",").append(SeriesColumns.NETWORK)
                        .append(",").append(SeriesColumns.RATING)
                        .append(",").append(SeriesColumns.CONTENT_RATING)
                        .append(",").append(SeriesColumns.RUNTIME)
                        .append(",").append(SeriesColumns.STATUS)
                        .append(",").append(SeriesColumns.BANNER_URL)
                        .append(",").append(SeriesColumns.FANART_URL)
                        .append(",").append(SeriesColumns.POSTER_URL)
                        .append(",").append(SeriesColumns.THUMB_URL)
                        .append(",").append(SeriesColumns.TOTAL_FAVORITE_COUNT)
                        .append(",").append(SeriesColumns.FAVORITE)
                        .append(",").append(SeriesColumns.FAVORITE_SYNCED)
                        .append(",").append(SeriesColumns.WATCH_SYNCED)
                        .append(",").append(SeriesColumns.LAST_UPDATED);
                // _id is copied too, so series rows keep their row ids through the rebuild.
                db.execSQL("INSERT INTO " + Tables.SERIES + "(" + seriesColumns.toString() + ") SELECT "
                        + seriesColumns.toString() + " FROM " + Tables.SERIES + "_old;");
                // The old table is dropped only after the copy, so its rows are still readable
                // during the INSERT.
                db.execSQL("DROP TABLE " + Tables.SERIES + "_old");
                
                // episodes
                db.execSQL("ALTER TABLE " + Tables.EPISODES + " RENAME TO "
                        + Tables.EPISODES + "_old;");
                // The episode indexes use CREATE INDEX IF NOT EXISTS, so running them again does
                // not fail.
                db.execSQL(CREATE_EPISODES_TABLE);
                db.execSQL(CREATE_EPISODE_SERIES_ID_INDEX);
                db.execSQL(CREATE_EPISODE_SERIES_ID_SEASON_NUM_INDEX);
                // Same rule as the series list: every name must exist in episodes_old, and a
                // column missing from the list gets its default in the new table.
                StringBuilder episodeColumns = new StringBuilder(EpisodeColumns.ID)
                        .append(",").append(EpisodeColumns.EPISODE_ID)
                        .append(",").append(EpisodeColumns.SERIES_ID)
                        .append(",").append(EpisodeColumns.SEASON_NUMBER)
                        .append(",").append(EpisodeColumns.EPISODE_NUMBER)
                        .append(",").append(EpisodeColumns.SORT_TIME)
                        .append(",").append(EpisodeColumns.TOTAL_EPISODE_NUMBER)
                        .append(",").append(EpisodeColumns.PRODUCTION_NUMBER)
                        .append(",").append(EpisodeColumns.TITLE)
                        .append(",").append(EpisodeColumns.AIR_DATE)
                        .append(",").append(EpisodeColumns.DVD_CHAPTER)
                        .append(",").append(EpisodeColumns.DVD_DISCID)
                        .append(",").append(EpisodeColumns.DVD_EPISODE_NUMBER)
                        .append(",").append(EpisodeColumns.DVD_SEASON)
                        .append(",").append(EpisodeColumns.DIRECTOR)
                        .append(",").append(EpisodeColumns.GUEST_STARS)
                        .append(",").append(EpisodeColumns.IMDB_ID)
                        .append(",").append(EpisodeColumns.LANGUAGE)
                        .append(",").append(EpisodeColumns.OVERVIEW)
                        .append(",").append(EpisodeColumns.RATING)
                        .append(",").append(EpisodeColumns.WRITER)
                        .append(",").append(EpisodeColumns.IMAGE_URL)
                        .append(",").append(EpisodeColumns.IS_SPECIAL)
                        .append(",").append(EpisodeColumns.WATCHED)
                        .append(",").append(EpisodeColumns.WATCH_SYNCED)
                        .append(",").append(EpisodeColumns.LAST_UPDATED);
                db.execSQL("INSERT INTO " + Tables.EPISODES + "(" + episodeColumns.toString() + ") SELECT "
                        + episodeColumns.toString() + " FROM " + Tables.EPISODES + "_old;");
                db.execSQL("DROP TABLE " + Tables.EPISODES + "_old");
                
                // seasons
                // no columns need removed, just rebuild
                db.execSQL("DROP TABLE " + Tables.SEASONS);
                db.execSQL(CREATE_SEASONS_TABLE);
                
                // tags
                db.execSQL("DROP TABLE " + Tables.TAGS);
                db.execSQL(CREATE_TAGS_TABLE);
                db.execSQL("DROP TABLE " + Tables.SERIES_TAGS);
                db.execSQL(CREATE_SERIES_TAGS_TABLE);
                db.execSQL(CREATE_SERIES_TAGS_TAG_ID_INDEX);
                db.execSQL(CREATE_SERIES_TAGS_SERIES_ID_INDEX);
                db.execSQL("DROP TABLE " + Tables.EPISODE_TAGS);
                db.execSQL(CREATE_EPISODE_TAGS_TABLE);
                db.execSQL(CREATE_EPISODE_TAGS_TAG_ID_INDEX);
                db.execSQL(CREATE_EPISODE_TAGS_EPISODE_ID_INDEX);
                db.execSQL("DROP TABLE " + Tables.UNSYNCED_SEASON_TAGS);
                db.execSQL(CREATE_UNSYNCED_SEASON_TAGS_TABLE);
            }
            // This step checks for the column first. A version 12 database arrives here with the
            // freshly created series table, which already has get_glue_id, and ADD COLUMN with an
            // existing name raises an error.
            case VERS_EPISODE_INDEX_ADDED_AND_COLUMNS_DROPPED:
                // For a version 13 database, the series table predates get_glue_id, so the column
                // is added as nullable TEXT.
                if (!getTableColumns(db, Tables.SERIES).contains(SeriesColumns.GET_GLUE_ID)) {
                    db.execSQL("ALTER TABLE " + Tables.SERIES + " ADD COLUMN " + SeriesColumns.GET_GLUE_ID + " TEXT;");
                }
            case VERS_GET_GLUE_ID_ADDED:
                // Unlike the step above, there is no check here, so show_preferences must not
                // already have calendar_sync. Because the column has a default, ADD COLUMN accepts
                // NOT NULL, and existing rows get 1.
                db.execSQL("ALTER TABLE " + Tables.SHOW_PREFERENCES + " ADD COLUMN "
                        + ShowPreferencesColumns.CALENDAR_SYNC + " INTEGER NOT NULL DEFAULT 1;");
            case VERS_CALENDAR_SYNC_ADDED:
                // IF EXISTS lets this step succeed whether or not the table was ever created.
                db.execSQL("DROP TABLE IF EXISTS episodes_search");
                // Only this line marks the upgrade as done. DATABASE_VERSION is 16, equal to
                // VERS_EPISODE_SEARCH_DELETED. If the version is raised without a new case that
                // continues from 16, every existing database goes to the rebuild below and loses
                // all its rows.
                version = DATABASE_VERSION;
                break;

            // Versions below 12, and any version not listed, leave version unchanged, so their
            // tables are dropped and created again.
            default:
                break;
        }

        MLog.debug(CyviViaDatabase.class, "after upgrade logic, at version " + version);
        // The rebuild drops every table, including show preferences, notifications and tags, and
        // then runs onCreate. All local data is gone afterwards.
        if (version != DATABASE_VERSION) {
            MLog.warning(CyviViaDatabase.class, "destroying old data during upgrade");
        
            // IF EXISTS is used because an old schema may lack some of these tables.
            // episodes_search has no constant and is named literally.
            db.execSQL("DROP TABLE IF EXISTS " + Tables.EPISODES);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.SEASONS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.SERIES);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.SERIES_SUGGESTIONS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.SHOW_PREFERENCES);
            db.execSQL("DROP TABLE IF EXISTS episodes_search");
            db.execSQL("DROP TABLE IF EXISTS " + Tables.NOTIFICATIONS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.TAGS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.SERIES_TAGS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.EPISODE_TAGS);
            db.execSQL("DROP TABLE IF EXISTS " + Tables.UNSYNCED_SEASON_TAGS);
            onCreate(db);
        }
    }
    
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // Each index is created after its table, since CREATE INDEX needs the table to exist. No
        // foreign keys are declared, so the tables themselves can be created in any order.
        db.execSQL(CREATE_EPISODES_TABLE);
        db.execSQL(CREATE_EPISODE_SERIES_ID_INDEX);
        db.execSQL(CREATE_EPISODE_SERIES_ID_SEASON_NUM_INDEX);
        db.execSQL(CREATE_SERIES_TABLE);
        db.execSQL(CREATE_SEASONS_TABLE);
        db.execSQL(CREATE_SEASONS_SERIES_ID_INDEX);
        db.execSQL(CREATE_SEASONS_SERIES_ID_SEASON_NUM_INDEX);
        db.execSQL(CREATE_SERIES_SUGGESTIONS_TABLE);
        db.execSQL(CREATE_SHOW_PREFERENCES_TABLE);
        db.execSQL(CREATE_NOTIFICATIONS_TABLE);
        db.execSQL(CREATE_TAGS_TABLE);
        db.execSQL(CREATE_SERIES_TAGS_TABLE);
        db.execSQL(CREATE_SERIES_TAGS_TAG_ID_INDEX);
        db.execSQL(CREATE_SERIES_TAGS_SERIES_ID_INDEX);
        db.execSQL(CREATE_EPISODE_TAGS_TABLE);
        db.execSQL(CREATE_EPISODE_TAGS_TAG_ID_INDEX);
        db.execSQL(CREATE_EPISODE_TAGS_EPISODE_ID_INDEX);
        db.execSQL(CREATE_UNSYNCED_SEASON_TAGS_TABLE);
    }
}
