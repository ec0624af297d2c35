/*
 * Holds the names shared by the content provider, its callers and the SQLite schema. Per-table
 * interfaces list column names. Some of them also carry SQL fragments that compute per-series and
 * per-season counts. Per-entity classes add MIME types, build content URIs under one authority,
 * and read ids back out of them. Each entity class implements its columns interface, so callers
 * reach column names and URIs through one type. For example, buildSeriesUri appends an id to the
 * series path, and getSeriesId takes that last segment back. The subqueries name their outer table
 * (series or seasons) directly, so they only work in a query whose FROM clause uses that table
 * name.
 */
package com.cyvivia.services.provider;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.format.DateUtils;

import com.cyvivia.util.UtilString;

public class CyviViaContract {
    /**
     * Every URI below starts from BASE_CONTENT_URI built from this authority, so all of them
     * resolve to the provider registered under this one string.
     */
    public static final String CONTENT_AUTHORITY = "com.cyvivia";
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    /**
     * Uses the cyvivia scheme instead of content, so it can never equal any of the provider URIs
     * built from BASE_CONTENT_URI.
     */
    public static final Uri WIDGET_CLICK_URI = Uri.parse("cyvivia://widget");

    public static final String PATH_SERIES = "series";
    public static final String PATH_SEASONS = "seasons";
    public static final String PATH_EPISODES = "episodes";
    public static final String PATH_TAGS = "tags";
    /**
     * Same string as PATH_SERIES, but it is only ever appended under the tags path, giving
     * tags/series rather than series. PATH_EPISODE_TAGS likewise yields tags/episode.
     */
    public static final String PATH_SERIES_TAGS = "series";
    public static final String PATH_EPISODE_TAGS = "episode";
    public static final String PATH_NOTIFICATIONS = "notifications";
    /**
     * These only name path segments appended after an entity path (e.g.
     * episodes/withseries/withprefs). No query is attached to them here.
     */
    public static final String PATH_WITH_SERIES = "withseries";
    public static final String PATH_WITH_PREFS = "withprefs";
    public static final String PATH_WITH_ALL_TAGS = "withalltags";
    public static final String PATH_JOIN_SERIES_TAGS = "join_series_tags";
    public static final String PATH_OF_SERIES = "ofseries";
    public static final String PATH_FOR_TAG = "fortag";
    public static final String PATH_SHOW_PREFS = "showprefs";
    public static final String PATH_UNSYNCED_SEASON_TAGS = "unsyncedseasontags";

    public static final String PATH_SEARCH = "search";
    public static final String PATH_SERIES_SUGGESTION = "seriessuggestion";


    private CyviViaContract() {
    }

    /**
     * Several names carry a series_ prefix (series_id, series_title, series_rating) and so differ
     * from their episodes counterparts such as episode_title in a joined result.
     */
    public interface SeriesColumns {
        String ID = "series_id";
        String IMDB_ID = "series_imdb_id";
        String TVDB_ID = "tvdb_id";
        String GET_GLUE_ID = "get_glue_id";
        String LANGUAGE = "series_language";
        String TITLE = "series_title";
        String SORT_TITLE = "sort_title";
        String DESCRIPTION = "description";
        String RUNTIME = "runtime";
        String POSTER_THUMB_URL = "poster_thumb_url";
        String POSTER_URL = "poster_url";
        String BANNER = "banner";
        String AIR_DAY = "air_day";
        String AIR_TIME = "air_time";
        String AIR_TIMEZONE = "air_timezone";
        String AIR_COUNTRY = "air_country";
        String STARTED = "started";
        String ENDED = "ended";
        String NETWORK = "network";
        String CLASSIFICATION = "classification";
        String CONTENT_RATING = "content_rating";
        String NEXT_EPISODE = "next_episode";
        String STATUS = "status";
        String HAS_SPECIALS = "has_specials";
        String ACTORS = "actors";
        String FANART = "fanart";
        String GENRES = "genres";
        String TAGS = "tags";
        String EPISODES_LAST_UPDATED = "episodes_last_updated";
        String LAST_UPDATED = "last_updated";
        String RATING = "series_rating";
        String SEASONS = "seasons";
        String TOTAL_EPISODES = "total_episodes";
        String TOTAL_SPECIALS = "total_specials";
        String TOTAL_UNWATCHED = "total_unwatched";
        String TOTAL_UNWATCHED_SPECIALS = "total_unwatched_specials";
        String TOTAL_UNWATCHED_UPCOMING = "total_unwatched_upcoming";
        String TOTAL_UNWATCHED_UPCOMING_SPECIALS = "total_unwatched_upcoming_specials";
        String TOTAL_UPCOMING = "total_upcoming";
        String TOTAL_UPCOMING_SPECIALS = "total_upcoming_specials";
        String TOTAL_WATCHED = "total_watched";
        String TOTAL_WATCHED_SPECIALS = "total_watched_specials";

        String FAVORITE = "favorite";
        String FAVORITE_COUNT = "total_favorite_count";
        String FAVORITE_SYNCED = "favorite_synced";
        String WATCH_SYNCED = "watch_synced";

        /**
         * Correlated count subqueries over episodes for the current series row. Each contains
         * exactly one ? that the caller must bind, and only episodes whose air_date is strictly
         * greater than that bound value are counted. The specials variants also require season_num
         * = 1000, which is the season number these counts use to pick out specials.
         */
        String TOTAL_UNWATCHED_UPCOMING_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?)";
        String TOTAL_UNWATCHED_UPCOMING_SPECIALS_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?)";
        String TOTAL_UPCOMING_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?)";
        String TOTAL_UPCOMING_SPECIALS_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?)";
        String TOTAL_WATCHED_UPCOMING_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 1 and episodes.air_date > ?)";
        String TOTAL_WATCHED_UPCOMING_SPECIALS_SQL = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 1 and episodes.air_date > ?)";
        /**
         * Produces one comma-separated string (group_concat's default separator) of the tag names
         * on this series. Only series_tags rows with deleted = 0 are included. A series_tags row
         * with no matching tags row joins to null, which group_concat skips. If no rows qualify
         * the column is null.
         */
        String CONCAT_TAGS = "(" +
                "select group_concat(" + TagColumns.TAG + ") from series_tags" +
                " left outer join tags on tags." + TagColumns.TAG_ID + " = series_tags." + SeriesTagColumns.TAG_ID +
                " where series_tags." + SeriesTagColumns.SERIES_ID + " = series." + SeriesColumns.ID +
                " and series_tags." + SeriesTagColumns.DELETED + " = 0" +
        ") as " + SeriesColumns.TAGS;

        /**
         * Picks the unwatched episode with the lowest total_episode_num and joins its id, title
         * and air date with pipes, e.g. id 42 titled Pilot gives 42|Pilot| followed by its
         * air_date. In SQLite, concatenating a null gives null, so a missing title or air date, or
         * no unwatched episode at all, makes next_episode null. Readers must split on the pipe.
         */
        String GET_NEXT_EPISODE = "(select " +
                EpisodeColumns.ID + " || '|' || " +
                EpisodeColumns.TITLE + " || '|' || " +
                EpisodeColumns.AIR_DATE +
                " from episodes" +
                " where episodes." + EpisodeColumns.SERIES_ID + " = series." + SeriesColumns.ID +
                " and " + EpisodeColumns.WATCHED + " = 0" +
                " order by " + EpisodeColumns.TOTAL_EPISODE_NUM +
                " limit 1" +
        ") as " + SeriesColumns.NEXT_EPISODE;

        /**
         * The same subqueries as the *_SQL constants, aliased to the matching column constants so
         * a cursor can read them back by name. Each still adds one ? to bind, in the order the
         * fragments appear in the projection.
         */
        String CALCULATED_TOTAL_UNWATCHED_UPCOMING = "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?) as total_unwatched_upcoming";
        String CALCULATED_TOTAL_UNWATCHED_UPCOMING_SPECIALS = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?) as total_unwatched_upcoming_specials";
        String CALCULATED_TOTAL_UPCOMING = "(select count(*) from episodes where episodes.series_id = series.series_id and episodes.air_date > ?) as total_upcoming";
        String CALCULATED_TOTAL_UPCOMING_SPECIALS = "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and episodes.air_date > ?) as total_upcoming_specials";
    }

    /**
     * Extending BaseColumns makes _ID available next to tag_id. The synced and deleted flags here
     * are matched by the same-named columns in the series and episode tag link tables.
     */
    public interface TagColumns extends BaseColumns {
        String TAG_ID = "tag_id";
        String TAG = "tag";
        String COLOR = "color";
        String SYNCED = "synced";
        String DELETED = "deleted";
    }

    public interface SeriesTagColumns extends BaseColumns {
        String SERIES_ID = "series_id";
        String TAG_ID = "tag_id";
        String SYNCED = "synced";
        String DELETED = "deleted";
    }

    public interface EpisodeTagColumns extends BaseColumns {
        String EPISODE_ID = "episode_id";
        String TAG_ID = "tag_id";
        String SYNCED = "synced";
        String DELETED = "deleted";
    }

    public interface EpisodeColumns {
        String ID = "episode_id";
        String IMDB_ID = "episode_imdb_id";
        String SERIES_ID = "series_id";
        String LANGUAGE = "episode_language";
        String TITLE = "episode_title";
        String SORT_TIME = "sort_time";
        String OVERVIEW = "overview";
        String DVD_CHAPTER = "dvd_chapter";
        String DVD_DISC_ID = "dvd_discid";
        String DVD_EPISODE_NUM = "dvd_episodenumber";
        String DVD_SEASON = "dvd_season";
        String EPISODE_NUM = "episode_num";
        String SEASON_NUM = "season_num";
        String PRODUCTION_NUM = "production_num";
        String SEASON_ID = "season_id";
        String TOTAL_EPISODE_NUM = "total_episode_num";
        String IMAGE_URL = "image_url";
        String RATING = "episode_rating";
        String IS_SPECIAL = "is_special";
        String AIR_DATE = "air_date";
        String DIRECTOR = "director";
        String WRITER = "writer";
        String GUEST_STARS = "guest_stars";
        String LAST_UPDATED = "last_updated";
        String WATCHED = "watched";
        String WATCH_SYNCED = "watch_synced";
    }

    /**
     * Column names of series_suggestions; SeriesSuggestionDAO inserts title and id into these two
     * columns.
     */
    public interface SeriesSuggestionColumns extends BaseColumns {
        String TITLE = "title";
        String ID = "id";
    }

    public interface EpisodeSearchColumns {
        String TITLE = "title";
        String OVERVIEW = "overview";
    }

    public interface NotificationColumns extends BaseColumns {
        String SERIES_ID = "series_id";
        String EPISODE_ID = "episode_id";
        String NOTIFIED = "notified";
        String NOTIFIED_DATE_TIME = "notified_date_time";
        String AIR_DATE_TIME = "air_date_time";
    }

    public interface SeasonColumns extends BaseColumns {
        String SERIES_ID = "series_id";
        String SEASON_NUM = "season_num";
        String LAST_UPDATED = "last_updated";
        String TOTAL_EPISODES = "total_episodes";
        String TOTAL_UNWATCHED = "total_unwatched";
        String TOTAL_WATCHED = "total_watched";
        String WATCH_SYNCED = "watch_synced";
        String TOTAL_UPCOMING = "total_upcoming";
        /**
         * Counts episodes airing after the bound ? within one season, correlating on both
         * series_id and season_num of the outer seasons row. The CALCULATED form adds the
         * total_upcoming alias.
         */
        String TOTAL_UPCOMING_SQL = "(select count(*) from episodes where episodes.series_id = seasons.series_id and episodes.season_num = seasons.season_num and episodes.air_date > ?)";
        String CALCULATED_TOTAL_UPCOMING = "(select count(*) from episodes where episodes.series_id = seasons.series_id and episodes.season_num = seasons.season_num and episodes.air_date > ?) as total_upcoming";
    }

    public interface UnsyncedSeasonTagColumns extends BaseColumns {
        String SERIES_ID = "series_id";
        String SEASON_NUM = "season_num";
        String TAG_ID = "tag_id";
        String DELETED = "deleted";
    }

    public interface ShowPreferenceColumns extends BaseColumns {
        /**
         * Uses s_id rather than series_id, so in a query joining this table with series the two id
         * columns keep different names.
         */
        String SERIES_ID = "s_id";
        String HOME_LISTS = "home_lists";
        String NOTIFICATIONS = "notifications";
        String CALENDAR_SYNC = "calendar_sync";
        String NOTIFICATION_TIME = "notification_time";
        String SOCIAL_INTEGRATION = "social_integration";
        String TODO = "todo";
        String WIDGET = "widget";
        String RINGTONE = "ringtone";
        String NOTIFICATION_SOUND = "notification_sound";
        String NOTIFICATION_VIBRATE = "notification_vibrate";
        String SCHEDULE = "schedule";
    }

    /**
     * Series URIs and MIME types. Through both interfaces it exposes series_id as ID and the
     * standard _id as _ID, which are distinct columns.
     */
    public static class Series implements SeriesColumns, BaseColumns {
        /**
         * The dir type is for many-row results and the item type for a single row, for example
         * vnd.android.cursor.dir/vnd.cyvivia.series.
         */
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.series";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.series";

        /**
         * These build to series, series/withprefs and series/withprefs/join_series_tags under the
         * authority.
         */
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SERIES).build();
        public static final Uri CONTENT_URI_WITH_PREFS = CONTENT_URI.buildUpon().appendPath(PATH_WITH_PREFS).build();
        public static final Uri CONTENT_URI_WITH_PREFS_JOIN_SERIES_TAGS = CONTENT_URI_WITH_PREFS.buildUpon().appendPath(PATH_JOIN_SERIES_TAGS).build();

        /**
         * Lengths of time in milliseconds: 1 day is 86,400,000 and 28 days is 2,419,200,000. The
         * latter exceeds the int range, and DAY_IN_MILLIS is a long, so the products are computed
         * in long.
         */
        public static final long SERIES_LAST_UPDATED_MAX_AGE_AIRING_SHOWS = 1 * DateUtils.DAY_IN_MILLIS; //1 days
        public static final long SERIES_LAST_UPDATED_MAX_AGE_NON_AIRING_SHOWS = 7 * DateUtils.DAY_IN_MILLIS; //1 week
        public static final long EPISODES_LAST_UPDATED_MAX_AGE_AIRING_SHOWS = 1 * DateUtils.DAY_IN_MILLIS; //1 days
        public static final long EPISODES_LAST_UPDATED_MAX_AGE_NON_AIRING_SHOWS = 28 * DateUtils.DAY_IN_MILLIS; //4 weeks

        /**
         * appendPath percent-encodes the id, so an id containing a slash stays one segment and
         * getSeriesId returns it decoded.
         */
        public static Uri buildSeriesUri(String seriesId) {
            return CONTENT_URI.buildUpon().appendPath(seriesId).build();
        }

        /**
         * Takes the last path segment, which is the id only for URIs shaped like those from
         * buildSeriesUri.
         */
        public static String getSeriesId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    public static class Seasons implements SeasonColumns, BaseColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.season";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.season";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SEASONS).build();
        /**
         * seasons/ofseries; buildSeasonsOfSeriesUri appends the series id after it, and
         * getSeasonId likewise reads only the last segment.
         */
        public static final Uri CONTENT_URI_OF_SERIES = CONTENT_URI.buildUpon().appendPath(PATH_OF_SERIES).build();

        public static String getSeasonId(Uri uri) {
            return uri.getLastPathSegment();
        }

        public static Uri buildSeasonsOfSeriesUri(String seriesId) {
            return CONTENT_URI_OF_SERIES.buildUpon().appendPath(seriesId).build();
        }
    }

    public static class Episodes implements EpisodeColumns, BaseColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.episode";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.episode";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_EPISODES).build();
        public static final Uri CONTENT_URI_WITH_SERIES = CONTENT_URI.buildUpon().appendPath(PATH_WITH_SERIES).build();
        public static final Uri CONTENT_URI_WITH_SERIES_AND_PREFS = CONTENT_URI_WITH_SERIES.buildUpon().appendPath(PATH_WITH_PREFS).build();
        /**
         * Builds the same path as appending join_series_tags to CONTENT_URI_WITH_SERIES_AND_PREFS:
         * episodes/withseries/withprefs/join_series_tags.
         */
        public static final Uri CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS = CONTENT_URI_WITH_SERIES.buildUpon().appendPath(PATH_WITH_PREFS).appendPath(PATH_JOIN_SERIES_TAGS).build();
        public static final Uri CONTENT_URI_OF_SERIES = CONTENT_URI.buildUpon().appendPath(PATH_OF_SERIES).build();

        public static Uri buildEpisodeUri(String episodeId) {
            return CONTENT_URI.buildUpon().appendPath(episodeId).build();
        }

        public static String getEpisodeId(Uri uri) {
            return uri.getLastPathSegment();
        }

        /**
         * Expects the last segment to hold exactly three dot-separated parts and returns the
         * first. For example, abc.1.2 gives abc, abc.1 gives null, and abc.1. also gives null,
         * because split drops the trailing empty string and leaves two parts. A null or empty
         * segment returns null without splitting.
         */
        public static String getSeriesIdFromEpisodeUri(Uri uri) {
            String id = uri.getLastPathSegment();

            if (!UtilString.isNullOrEmpty(id)) {
                String[] parts = id.split("\\.");

                if (parts.length == 3) {
                    return parts[0];
                }
            }

            return null;
        }

        public static Uri buildEpisodesOfSeriesUri(String seriesId) {
            return CONTENT_URI_OF_SERIES.buildUpon().appendPath(seriesId).build();
        }

        public static Uri buildEpisodeWithSeriesUri(String episodeId) {
            return CONTENT_URI_WITH_SERIES.buildUpon().appendPath(episodeId).build();
        }
    }

    /**
     * Constant paths are appended with appendEncodedPath, which adds them unencoded. These path
     * names contain no characters that need encoding, so the result matches appendPath. Ids go
     * through appendPath and are encoded.
     */
    public static class Tags implements TagColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.tag";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.tag";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendEncodedPath(PATH_TAGS).build();
        /**
         * This gives tags/episode, tags/episode/withalltags and tags/episode/fortag. The series
         * tag URIs below mirror them under tags/series, and the unsynced season tags URI sits
         * directly under tags.
         */
        public static final Uri CONTENT_URI_EPISODE_TAGS = CONTENT_URI.buildUpon().appendEncodedPath(PATH_EPISODE_TAGS).build();
        public static final Uri CONTENT_URI_EPISODE_TAGS_WITH_ALL_TAGS = CONTENT_URI_EPISODE_TAGS.buildUpon().appendEncodedPath(PATH_WITH_ALL_TAGS).build();
        public static final Uri CONTENT_URI_TAGGED_EPISODES = CONTENT_URI_EPISODE_TAGS.buildUpon().appendEncodedPath(PATH_FOR_TAG).build();
        public static final Uri CONTENT_URI_SERIES_TAGS = CONTENT_URI.buildUpon().appendEncodedPath(PATH_SERIES_TAGS).build();
        public static final Uri CONTENT_URI_SERIES_TAGS_WITH_ALL_TAGS = CONTENT_URI_SERIES_TAGS.buildUpon().appendEncodedPath(PATH_WITH_ALL_TAGS).build();
        public static final Uri CONTENT_URI_TAGGED_SERIES = CONTENT_URI_SERIES_TAGS.buildUpon().appendEncodedPath(PATH_FOR_TAG).build();
        public static final Uri CONTENT_URI_UNSYNCED_SEASON_TAGS = CONTENT_URI.buildUpon().appendEncodedPath(PATH_UNSYNCED_SEASON_TAGS).build();

        public static Uri buildTagUri(String tagId) {
            return CONTENT_URI.buildUpon().appendPath(tagId).build();
        }

        /**
         * tags/series/<id>; getSeriesId reads the id back as the last segment.
         */
        public static Uri buildSeriesTagsUri(String seriesId) {
            return CONTENT_URI_SERIES_TAGS.buildUpon().appendPath(seriesId).build();
        }

        public static Uri buildEpisodeTagsUri(String episodeId) {
            return CONTENT_URI_EPISODE_TAGS.buildUpon().appendPath(episodeId).build();
        }

        public static String getTagId(Uri uri) {
            return uri.getLastPathSegment();
        }

        /**
         * getTagId, getSeriesId and getEpisodeId all return the last segment, so which id it is
         * depends only on which builder produced the URI.
         */
        public static String getSeriesId(Uri uri) {
            return uri.getLastPathSegment();
        }

        public static String getEpisodeId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    /**
     * seriessuggestion URIs carry the user's query text, not a row id, as their last segment.
     */
    public static class SeriesSuggestions implements BaseColumns, SeriesSuggestionColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.seriessuggestion";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.seriessuggestion";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SERIES_SUGGESTION).build();

        /**
         * The query is percent-encoded as a single segment, e.g. "a b" becomes a%20b. getQuery
         * returns the decoded text, so the round trip keeps spaces and slashes intact.
         */
        public static Uri buildQueryUri(String query) {
            return CONTENT_URI.buildUpon().appendPath(query).build();
        }

        public static String getQuery(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    public static class Notifications implements NotificationColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.notification";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.notification";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendEncodedPath(PATH_NOTIFICATIONS).build();

        /**
         * Notification URIs are keyed by episode id, notifications/<episodeId>, which getEpisodeId
         * reads back.
         */
        public static Uri buildNotificationUri(String episodeId) {
            return CONTENT_URI.buildUpon().appendPath(episodeId).build();
        }

        public static String getEpisodeId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }

    public static class ShowPreferences implements ShowPreferenceColumns {
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.cyvivia.showpreference";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.cyvivia.showpreference";

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon().appendPath(PATH_SHOW_PREFS).build();

        /**
         * showprefs/<showId>; getSeriesId returns that same last segment.
         */
        public static Uri buildPreferencesOfShowUri(String showId) {
            return CONTENT_URI.buildUpon().appendPath(showId).build();
        }

        public static String getSeriesId(Uri uri) {
            return uri.getLastPathSegment();
        }
    }
}
