/*
 * Serves widget rows through a read-only content provider: query reads the widget's mode and
 * display preferences, then fetches episodes. Modes U and R go through the joined episodes content
 * URI, and mode T runs raw SQL from getTodoSql. A slice of those rows is then copied into a
 * MatrixCursor shaped by RETURN_PROJECTION. Each output row keeps some source columns and adds
 * computed ones: a marathon-shifted air time, relative or absolute date text, an air description,
 * a cached poster file URI and a click URI. Posters missing from the cache are collected during
 * the copy and handed to ImageDownloadService in one call after the row work ends.
 */
package com.cyvivia.widget;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.text.format.DateUtils;

import com.androidquery.AQuery;
import com.cyvivia.R;
import com.cyvivia.CyviViaApplication;
import com.cyvivia.image.ImageDownloadService;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.util.UtilDate;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilFileIO;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.io.File;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.ListIterator;
import java.util.TimeZone;

/**
 * Only query does real work. Every query parses the URI's first segment as the widget id, and an
 * optional second and third segment give a one-based first and last row.
 */
public class AppWidgetContentProvider extends ContentProvider {
    private static final String TAG = AppWidgetContentProvider.class.getName();
    private static final int WIDGET = 0;
    public static final int _ID = 0;
    public static final int EPISODE_ID = _ID + 1;
    public static final int EPISODE_TITLE = EPISODE_ID + 1;
    public static final int AIR_DATE = EPISODE_TITLE + 1;
    public static final int SEASON_NUM = AIR_DATE + 1;
    public static final int EPISODE_NUM = SEASON_NUM + 1;
    public static final int WATCHED = EPISODE_NUM + 1;
    public static final int SORT_TIME = WATCHED + 1;
    public static final int SERIES_TITLE = SORT_TIME + 1;
    public static final int SORT_TITLE = SERIES_TITLE + 1;
    public static final int POSTER_URL = SORT_TITLE + 1;
    public static final int POSTER_THUMB_URL = POSTER_URL + 1;
    public static final int AIR_TIME = POSTER_THUMB_URL + 1;
    public static final int AIR_TIMEZONE = AIR_TIME + 1;
    public static final int NETWORK = AIR_TIMEZONE + 1;
    /**
     * Match code for a three-segment path (id/begin/end). It has the same value as EPISODE_ID but
     * is only compared with UriMatcher results, never used as a column position.
     */
    private static final int BEGIN_END = 1;
    /**
     * Positions 15 to 19 are computed columns that follow the 15 copied ones; each equals its
     * column name's index in RETURN_PROJECTION.
     */
    public static final int ADJUSTED_AIR_TIME = 15;
    private static final String COL_ADJUSTED_TIME = "adjusted_time";
    public static final int FORMATTED_AIR_DATE = 16;
    private static final String COL_FORMATTED_AIR_DATE = "formatted_air_date";
    public static final int AIR_DESC = 17;
    private static final String COL_AIR_DESC = "air_desc";
    public static final int POSTER_URI = 18;
    private static final String COL_POSTER_URI = "poster_uri";
    public static final int WIDGET_CLICK_URI = 19;
    private static final String COL_WIDGET_CLICK_URI = "widget_click_uri";
    public static final String AUTHORITY = "com.cyvivia.cyvivia.widget";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    private static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * A '*' matches exactly one path segment, so an id-only path maps to WIDGET and a
     * three-segment path maps to BEGIN_END. A two-segment path matches neither, and query returns
     * null for it.
     */
    private static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(AUTHORITY, "*", WIDGET);
        matcher.addURI(AUTHORITY, "*/*/*", BEGIN_END);

        return matcher;
    }

    public static final String MIN_AIR_DATE = "min(air_date)";
    public static final String MAX_AIR_DATE = "max(air_date)";

    /**
     * Columns for the joined episodes URI. The first 15 line up with the position constants, and
     * series_id and runtime, which the row loop looks up by name, are also present.
     */
    public static final String[] QUERY_PROJECTION = {"distinct(episodes._id)",
            "episode_id",
            "episode_title",
            "air_date",
            "season_num",
            "episode_num",
            "watched",
            "sort_time",
            "series_title",
            "sort_title",
            "poster_url",
            "poster_thumb_url",
            "air_time",
            "air_timezone",
            "network",
            "runtime",
            "series_id",
            "total_episodes",
            "total_watched",
            "total_unwatched",
            "total_specials",
            "total_watched_specials",
            "total_unwatched_specials"
    };

    /**
     * Output column names; index j here is the column written by case j in query's row loop.
     */
    public static final String[] RETURN_PROJECTION = {"_id",
            "episode_id",
            "episode_title",
            "air_date",
            "season_num",
            "episode_num",
            "watched",
            "sort_time",
            "series_title",
            "sort_title",
            "poster_url",
            "poster_thumb_url",
            "air_time",
            "air_timezone",
            "network",
            COL_ADJUSTED_TIME,
            COL_FORMATTED_AIR_DATE,
            COL_AIR_DESC,
            COL_POSTER_URI,
            COL_WIDGET_CLICK_URI
    };

    public static Uri buildEpisodesForWidgetUri(int appWidgetId) {
        return CONTENT_URI.buildUpon().appendPath(String.valueOf(appWidgetId)).build();
    }

    /**
     * Parses the first path segment; a non-numeric segment throws NumberFormatException before any
     * lookup is done.
     */
    private static int getAppWidgetId(Uri uri) {
        return Integer.valueOf(uri.getPathSegments().get(0));
    }

    /**
     * First row to return, counted from one, taken from the second segment of a BEGIN_END URI.
     */
    private static int getBegin(Uri uri) {
        return Integer.valueOf(uri.getPathSegments().get(1));
    }

    /**
     * Last row to return, counted from one, taken from the third segment; query treats values <= 0
     * or at least the row count as "to the end".
     */
    private static int getEnd(Uri uri) {
        return Integer.valueOf(uri.getPathSegments().get(2));
    }

    @Override
    public boolean onCreate() {
        // Nothing to set up; every preference is read again on each query.
        return true;
    }

    @Override
    public Cursor query(final Uri uri, final String[] projection, final String selection, final String[] selectionArgs, final String sortOrder) {
        // AQuery is used here only to find cached poster files by URL.
        final AQuery aq = new AQuery(getContext());
        final int appWidgetId = getAppWidgetId(uri);
        Cursor episodeCursor = null;
        Cursor trimmedCursor;
        final int match = sUriMatcher.match(uri);
        // Posters with no cached file yet; the POSTER_URI case fills this list and the finally
        // block sends it.
        ArrayList<ImageDownloadService.Poster> postersToDownload = new ArrayList<ImageDownloadService.Poster>();

        // User-wide settings are read once per query and shared by every row: date style, the
        // offset added to stored air times, and the day limit for the air description.
        boolean useDate = UserPreferences.useDate(getContext());
        boolean alwaysUseDate = (useDate && UserPreferences.alwaysUseDate(getContext()));
        long offset = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(getContext())));
        int dayLimit = UserPreferences.getDayLimit(getContext());

        // Per-widget flags, passed negated to buildEpisodeAirDesc.
        boolean hideNetwork = AppWidgetPreferences.shouldHideNetwork(getContext(), appWidgetId);
        boolean hideTime = AppWidgetPreferences.shouldHideTime(getContext(), appWidgetId);
        DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(getContext());
        try {
            switch (match) {
                case WIDGET:
                case BEGIN_END:
                    // The mode picks the source. U and R pass the caller's projection, selection
                    // and order to the joined episodes URI, and T runs getTodoSql. Any other mode
                    // leaves no cursor, so the method returns null.
                    switch (AppWidgetPreferences.getMode(getContext(), appWidgetId)) {
                        case U:
                        case R:
                            episodeCursor = getContext().getContentResolver().query(
                                    CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
                                    projection,
                                    selection,
                                    selectionArgs,
                                    sortOrder);
                            trimmedCursor = null;
                            break;
                        case T:
                            boolean showTodaysEpisodes = AppWidgetPreferences.showTodaysEpisodes(getContext(), appWidgetId);
                            // With today's episodes shown, the cut-off is the end of today;
                            // otherwise it is now minus the user's offset. This is the same value
                            // getTodoSql writes into its subqueries.
                            long now = showTodaysEpisodes ? UtilDate.getTodayEnd().getTimeInMillis() : System.currentTimeMillis() - offset;
                            String todoSql = getTodoSql(
                                    getContext(),
                                    UserPreferences.includeSpecials(getContext()),
                                    showTodaysEpisodes,
                                    AppWidgetPreferences.getIncludedTags(getContext(), appWidgetId),
                                    AppWidgetPreferences.shouldHideFavorites(getContext(), appWidgetId));

                            // Only the main air_date <= ? placeholder is still in the SQL; it is
                            // bound to now here, since the subquery placeholders were already
                            // replaced with literals.
                            episodeCursor = CyviViaApplication.getDatabase().getReadableDatabase().rawQuery(
                                    todoSql,
                                    new String[]{String.valueOf(now)});

                            trimmedCursor = null;
                            break;
                        default:
                            episodeCursor = null;
                            trimmedCursor = null;
                            break;
                    }

                    // A missing or empty cursor yields null rather than an empty cursor.
                    if (episodeCursor != null && episodeCursor.moveToFirst()) {
                        // limit the rows to the begin/end range requested in the uri
                        trimmedCursor = episodeCursor;
                        final boolean hasBeginEnd = match == AppWidgetContentProvider.BEGIN_END;
                        int begin = 0;
                        int end = episodeCursor.getCount();

                        if (hasBeginEnd) {
                            begin = getBegin(uri);
                            end = getEnd(uri);
                        }

                        // Converts begin to a zero-based position; out-of-range values fall back
                        // to 0, and an end <= 0 or >= count becomes count. For 10 rows and id/3/5,
                        // begin is 2 and end 5, so positions 2, 3 and 4 are copied. A WIDGET URI
                        // gives begin -1, reset to 0, and end 10.
                        begin = begin - 1;
                        if (begin < 0 || begin >= episodeCursor.getCount()) begin = 0;
                        end = end <= 0 || end >= episodeCursor.getCount() ? episodeCursor.getCount() : end;

                        // The capacity is the full row count even when only a slice is copied; it
                        // is just an initial size.
                        MatrixCursor matrixCursor = new MatrixCursor(RETURN_PROJECTION, trimmedCursor.getCount());
                        // Start of today, the reference point for the day counts below.
                        Calendar today = UtilDate.getTodayBegin();
                        for (int i = begin; i < end; ++i) {
                            trimmedCursor.moveToPosition(i);
                            String episodeId = trimmedCursor.getString(EPISODE_ID);
                            String airTime = trimmedCursor.getString(AIR_TIME);
                            String airTimeZone = trimmedCursor.getString(AIR_TIMEZONE);
                            String network = trimmedCursor.getString(NETWORK);
                            String title = trimmedCursor.getString(EPISODE_TITLE);
                            StringBuilder formAirDate = new StringBuilder();
                            // series_id and runtime are read by name because they come after the
                            // 15 positional columns.
                            final String seriesId = trimmedCursor.getString(trimmedCursor.getColumnIndexOrThrow("series_id"));
                            int runtime = trimmedCursor.getInt(trimmedCursor.getColumnIndexOrThrow("runtime"));
                            // Stored air times are shifted by the user's offset for display; the
                            // AIR_DATE column still gets the raw value.
                            long airDateTime = trimmedCursor.getLong(AIR_DATE) + offset;
                            // calculate the adjusted time for marathons
                            if (trimmedCursor.getPosition() > 0 && trimmedCursor.moveToPrevious()) {
                                String prevEpisodeSeriesId = trimmedCursor.getString(trimmedCursor.getColumnIndexOrThrow("series_id"));
                                long prevEpisodeAirDate = trimmedCursor.getLong(AIR_DATE) + offset;
                                // When the previous row is the same series at the same time, this
                                // episode is pushed back by one runtime. Two episodes at 20:00
                                // with runtime 30 show 20:00 and 20:30. The comparison uses the
                                // previous row's stored time plus offset, not its own shifted
                                // result.
                                if (seriesId.equals(prevEpisodeSeriesId) && prevEpisodeAirDate == airDateTime)
                                    airDateTime += (runtime * DateUtils.MINUTE_IN_MILLIS);
                                // Returns to row i, because the column loop below reads positional
                                // values from the current row.
                                trimmedCursor.moveToNext();
                            }


                            // Values in RETURN_PROJECTION order; MatrixCursor.addRow rejects a
                            // list whose size differs from the column count.
                            ArrayList<Object> data = new ArrayList<Object>();

                            // Indexes without a case (EPISODE_ID, SERIES_TITLE, SORT_TITLE,
                            // POSTER_URL, POSTER_THUMB_URL) fall to default and copy the source
                            // string at the same index.
                            for (int j = 0; j < RETURN_PROJECTION.length; ++j) {
                                switch (j) {
                                    // _ID
                                    case _ID:
                                        // The _id column carries the episode_id string, not the
                                        // source row's _id.
                                        data.add(episodeId);
                                        break;
                                    // EPISODE_TITLE
                                    case EPISODE_TITLE:
                                        data.add(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(getContext(), title, episodeId));
                                        break;
                                    // AIR_DATE
                                    case AIR_DATE:
                                        // Raw stored air date, without the user's offset.
                                        data.add(trimmedCursor.getLong(j));
                                        break;
                                    // SEASON_NUM, EPISODE_NUM, WATCHED, SORT_TIME
                                    case SEASON_NUM:
                                    case EPISODE_NUM:
                                    case WATCHED:
                                    case SORT_TIME:
                                        data.add(trimmedCursor.getInt(j));
                                        break;
                                    // AIR_TIME
                                    case AIR_TIME:
                                        data.add(airTime);
                                        break;
                                    // AIR_TIMEZONE
                                    case AIR_TIMEZONE:
                                        data.add(airTimeZone);
                                        break;
                                    // NETWORK
                                    case NETWORK:
                                        data.add(network);
                                        break;
                                    // ADJUSTED_AIR_TIME
                                    case ADJUSTED_AIR_TIME:
                                        // Time of day only, in 24- or 12-hour form following the
                                        // device setting.
                                        int timeFormatFlag = android.text.format.DateFormat.is24HourFormat(getContext()) ? DateUtils.FORMAT_24HOUR : DateUtils.FORMAT_12HOUR;
                                        String adjAirTime = DateUtils.formatDateTime(getContext(), airDateTime, DateUtils.FORMAT_SHOW_TIME | timeFormatFlag);
                                        data.add(adjAirTime);
                                        break;
                                    // FORMATTED_AIR_DATE
                                    case FORMATTED_AIR_DATE:
                                        // Past times show yesterday's string, else the date when
                                        // useDate is set, else a day count up to 7, else the date.
                                        // Future times show today or tomorrow first, then make the
                                        // same date-or-count choice.
                                        if (UtilDate.isInPast(airDateTime)) {
                                            if (UtilDate.isYesterday(airDateTime)) {
                                                formAirDate.append(getContext().getString(R.string.yesterday));
                                            } else if (useDate) {
                                                formAirDate.append(android.text.format.DateFormat.getDateFormat(getContext()).format(airDateTime));
                                            } else {
                                                // Day units between the air time and the start of
                                                // today, as unitsBetween reports them. Seven or
                                                // fewer give text such as "3 days", with the
                                                // singular string only for exactly 1.
                                                int days = (int) UtilDate.unitsBetween(airDateTime, today.getTimeInMillis(), Calendar.DAY_OF_MONTH);
                                                if (days <= 7) {
                                                    formAirDate.append(days).append(" ").append(days == 1 ? getContext().getString(R.string.day) : getContext().getString(R.string.days));
                                                } else {
                                                    formAirDate.append(android.text.format.DateFormat.getDateFormat(getContext()).format(airDateTime));
                                                }
                                            }
                                        } else {
                                            if (UtilDate.isToday(airDateTime)) {
                                                formAirDate.append(getContext().getString(R.string.today));
                                            } else if (UtilDate.isTomorrow(airDateTime)) {
                                                formAirDate.append(getContext().getString(R.string.tomorrow));
                                            } else {
                                                if (useDate) {
                                                    formAirDate.append(android.text.format.DateFormat.getDateFormat(getContext()).format(airDateTime));
                                                } else {
                                                    // For future times the result of unitsBetween is
                                                    // negated: if it returns -3, days is 3 and the text
                                                    // is 3 followed by the plural string.
                                                    int days = -(int) UtilDate.unitsBetween(airDateTime, today.getTimeInMillis(), Calendar.DAY_OF_MONTH);
                                                    if (days <= 7) {
                                                        formAirDate.append(days).append(" ").append(days == 1 ? getContext().getString(R.string.day) : getContext().getString(R.string.days));
                                                    } else {
                                                        formAirDate.append(android.text.format.DateFormat.getDateFormat(getContext()).format(airDateTime));
                                                    }
                                                }
                                            }
                                        }
                                        // formAirDate is created anew for each row, so text never
                                        // carries over between episodes.
                                        data.add(formAirDate.toString());
                                        break;
                                    // AIR_DESC
                                    case AIR_DESC:
                                        // The three true flags and the current time are fixed;
                                        // only time and network visibility follow the widget's
                                        // settings.
                                        data.add(UtilEpisode.buildEpisodeAirDesc(
                                                getContext(),
                                                dateFormat,
                                                useDate,
                                                alwaysUseDate,
                                                dayLimit,
                                                System.currentTimeMillis(),
                                                airDateTime,
                                                network,
                                                true,
                                                true,
                                                true,
                                                !hideTime,
                                                !hideNetwork));
                                        break;
                                    // POSTER_URI
                                    case POSTER_URI:
                                        // Both stack widget variants count as having shadows.
                                        boolean hasShadows = AppWidgetPreferences.isHoneycombStackWidget(getContext(), appWidgetId)
                                                || AppWidgetPreferences.isHoneycombStackWidgetSmall(getContext(), appWidgetId);
                                        // stack widgets use the full poster, the others the thumbnail
                                        final String posterUrl = hasShadows ? trimmedCursor.getString(POSTER_URL) : trimmedCursor.getString(POSTER_THUMB_URL);
                                        // Width sent with the download request: 100 for stack
                                        // widgets, 0 otherwise.
                                        int width = hasShadows ? 100 : 0;
                                        // No URL, or no external storage, gives a null poster URI
                                        // and no download request.
                                        if (UtilString.isNullOrEmpty(posterUrl) || !UtilFileIO.externalStorageAvailable()) {
                                            data.add(null);
                                        } else {
                                            // A cached file that exists yields a file URI.
                                            // Otherwise the row gets null and the poster is
                                            // queued, unless an equal Poster is already in the
                                            // list.
                                            File imageFile = aq.getCachedFile(posterUrl);
                                            Uri imageUri = null;
                                            if (imageFile != null && imageFile.exists())
                                                imageUri = Uri.fromFile(imageFile);
                                            else {
                                                ImageDownloadService.Poster poster = new ImageDownloadService.Poster(seriesId, width, posterUrl);
                                                if (!postersToDownload.contains(poster))
                                                    postersToDownload.add(poster);
                                            }
                                            data.add(imageUri);
                                        }
                                        break;
                                    // WIDGET_CLICK_URI
                                    case WIDGET_CLICK_URI:
                                        // Adds a Uri.Builder for WIDGET_CLICK_URI with the episode
                                        // id appended as its last path segment.
                                        data.add(CyviViaContract.WIDGET_CLICK_URI.buildUpon().appendPath(episodeId));
                                        break;
                                    default:
                                        // Reached only for indexes 1, 8, 9, 10 and 11; copies the
                                        // source string at that index.
                                        data.add(trimmedCursor.getString(j));
                                        break;
                                }
                            }
                            matrixCursor.addRow(data);

                        }
                        // The returned cursor is the in-memory copy, so closing episodeCursor in
                        // the finally block does not affect it.
                        trimmedCursor = matrixCursor;
                        // Ties the result to the requested URI, so a change notification on that
                        // URI reaches observers of this cursor.
                        trimmedCursor.setNotificationUri(getContext().getContentResolver(), uri);
                    } else trimmedCursor = null;
                    break;
                default:
                    trimmedCursor = null;
                    break;
            }
        } finally {
            // Runs even if row building throws, so collected posters are still requested and the
            // source cursor is still closed.
            if (postersToDownload.size() > 0)
                ImageDownloadService.downloadPosters(getContext(), postersToDownload);
            if (episodeCursor != null)
                episodeCursor.close();
        }
        return trimmedCursor;
    }

    @Override
    public String getType(Uri uri) {
        // Only a one-segment widget URI has a type; a BEGIN_END URI or any other throws
        // UnsupportedOperationException.
        switch (sUriMatcher.match(uri)) {
            case WIDGET:
                return "vnd.android.cursor.dir/vnd.cyvivia.episode";
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Insert, delete and update change nothing; the provider only answers queries.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }

    private static String getTodoSql(Context context, boolean includeSpecials, boolean showTodaysEpisodes, ArrayList<String> tags, boolean hideFavorites) {
        long now;
        // Computes the same cut-off query binds to its placeholder, so the subquery literals and
        // the bound parameter agree.
        if (showTodaysEpisodes)
            now = UtilDate.getTodayEnd().getTimeInMillis();
        else now = System.currentTimeMillis() - UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone.getTimeZone(UserPreferences.getTimeZone(context)));
        final String nowAdjusted = String.valueOf(now);
        // if showing todays episodes, we want everything less than the end of today
        // otherwise we want everything less than right now
        final String totalUnwatchedUpcomingCountSql =
                "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?)".replace("?", nowAdjusted);
        final String totalUnwatchedUpcomingSpecialsCountSql =
                "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?)"
                        .replace("?", nowAdjusted);
        // Builds the aired unwatched count per series: total_unwatched minus upcoming unwatched
        // episodes. Without specials it also subtracts total_unwatched_specials and adds back
        // upcoming unwatched specials (season_num 1000). With 10, 3, 4 and 1 that is 10 - 3 - 4 +
        // 1 = 4.
        final StringBuilder totalUnwatched = new StringBuilder("(").append("total_unwatched");
        totalUnwatched.append("-").append(totalUnwatchedUpcomingCountSql);
        if (!includeSpecials) {
            totalUnwatched.append("-").append("total_unwatched_specials").append("+").append(totalUnwatchedUpcomingSpecialsCountSql);
        }
        totalUnwatched.append(")");

        boolean hasTags = tags.size() > 0;
        final String groupByColumn;
        // Grouping and ordering use series_title when the user always sorts by first letter,
        // otherwise sort_title.
        if (UserPreferences.shouldAlwaysSortByFirstLetter(context)) groupByColumn = "series_title";
        else groupByColumn = "sort_title";
        final String seriesFavoriteClause;
        {
            // There are four results. Favourites alone give (favorite = 1), favourites plus tags
            // add " or " and the tag clause, and tags alone give just the tag clause. Neither
            // gives (1=2), which matches no row but keeps the SQL valid.
            final StringBuilder temp = new StringBuilder();
            temp.append("(");
            // show favorite shows
            if (!hideFavorites)
                temp.append("favorite").append(" = ").append(1);
            // show tagged shows
            if (hasTags) {
                if (hideFavorites) temp.append(buildTagInClause(tags));
                else temp.append(" or ").append(buildTagInClause(tags));
            }
            // we need a clause if both are true
            if (hideFavorites && !hasTags)
                temp.append("1=2");
            temp.append(")");

            seriesFavoriteClause = temp.toString();
        }
        final String q;
        // The two queries differ only in the is_special = 0 filter used when specials are
        // excluded. The inner query orders by title, then total_episode_num descending. The outer
        // query groups by series_id, so each series yields one row, again ordered by title.
        if (includeSpecials)
            q = "select * from  (select episodes._id,            episode_id,            episode_title,            air_date,            season_num,            episode_num,           watched,            sort_time,            series.series_title,           series.sort_title,           poster_url,            poster_thumb_url,            air_time,            air_timezone,            network,            episodes.series_id,           total_episode_num,            runtime   from episodes join series    on series.series_id = episodes.series_id LEFT OUTER JOIN show_preferences ON show_preferences.s_id = series.series_id LEFT OUTER JOIN series_tags on series_tags.series_id = series.series_id   where episodes.series_id in (select series_id from series where " +
                    totalUnwatched + ">0) and air_date <= ? and watched = 0 and " +
                    seriesFavoriteClause +
                    " and show_preferences.todo = 1   order by " + groupByColumn + " asc, total_episode_num desc) group by series_id order by " + groupByColumn + " asc ";
        else
            q = "select * from  (select episodes._id,            episode_id,            episode_title,            air_date,            season_num,            episode_num,           watched,            sort_time,            series.series_title,           series.sort_title,           poster_url,            poster_thumb_url,            air_time,            air_timezone,            network,            episodes.series_id,           total_episode_num,           runtime   from episodes join series    on series.series_id = episodes.series_id LEFT OUTER JOIN show_preferences ON show_preferences.s_id = series.series_id LEFT OUTER JOIN series_tags on series_tags.series_id = series.series_id   where episodes.series_id in (select series_id from series where " +
                    totalUnwatched + ">0) and air_date <= ? and watched = 0 and " +
                    seriesFavoriteClause +
                    " and is_special = 0 and show_preferences.todo = 1   order by " + groupByColumn + " asc, total_episode_num desc) group by series_id order by " + groupByColumn + " asc ";
        return q;
    }

    /**
     * Joins the tag ids unquoted: [3, 7] gives "tag_id in(3,7) and series_tags.deleted=0", and an
     * empty list gives an empty string.
     */
    private static String buildTagInClause(ArrayList<String> selectedTags) {
        StringBuilder selection = new StringBuilder();
        if (selectedTags.size() > 0) {
            selection.append("tag_id").append(" in(");
            ListIterator<String> iter = selectedTags.listIterator();
            while (iter.hasNext()) {
                selection.append(iter.next());
                if (iter.hasNext()) selection.append(",");
            }
            selection.append(") and ").append("series_tags").append(".").append("deleted").append("=0");
        }
        return selection.toString();
    }
}
