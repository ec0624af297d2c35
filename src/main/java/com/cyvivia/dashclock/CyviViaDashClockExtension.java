/*
 * Builds the DashClock card for one of three modes read from the extension's own preferences:
 * upcoming episodes, recently aired episodes, or the next unwatched episode of one chosen show.
 * onUpdateData asks getCursor for episode rows matching the mode and then turns them into status,
 * title, body and click intent. The list modes use buildExpandedBodyFromCursor, and next-unwatched
 * mode uses buildExpandedBodyForNextEpisode. Every time comparison shifts the current time by the
 * same user time-zone offset from UtilTime. Air dates read back for display get that offset added
 * again.
 */
package com.cyvivia.dashclock;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.android.apps.dashclock.api.DashClockExtension;
import com.google.android.apps.dashclock.api.ExtensionData;
import com.cyvivia.R;
import com.cyvivia.activities.AppWidgetQuickActionActivity;
import com.cyvivia.log.Log;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.ui.phone.EpisodeInfoActivity;
import com.cyvivia.ui.phone.ShowInfoActivity;
import com.cyvivia.util.ActivityHelper;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;

import java.util.ArrayList;
import java.util.ListIterator;
import java.util.TimeZone;

public class CyviViaDashClockExtension extends DashClockExtension {

    private static final String TAG = CyviViaDashClockExtension.class.getName();
    /**
     * Changes to series or episode data through these provider URIs make DashClock ask for a fresh
     * update.
     */
    private static final String[] WATCH_CONTENT_URIS = new String[] {
            CyviViaContract.Series.CONTENT_URI.toString(),
            CyviViaContract.Episodes.CONTENT_URI.toString()
    };

    @Override
    protected void onInitialize(boolean isReconnect) {
        super.onInitialize(isReconnect);
        // Watches and screen-on updates are registered only on the first connection, not on each
        // reconnect.
        if (!isReconnect) {
            addWatchContentUris(WATCH_CONTENT_URIS);
            setUpdateWhenScreenOn(true);
        }
    }

    @Override
    protected void onUpdateData(int reason) {
        // This offset is subtracted from "now" in the queries and added to stored air dates for
        // display, so both sides of each comparison use the same clock.
        final long timeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                TimeZone.getTimeZone(UserPreferences.getTimeZone(this)));
        final boolean includeSpecials = UserPreferences.includeSpecials(this);
        final int mode = CyviViaDashClockPreferences.getMode(this);
        ExtensionData extensionData = new ExtensionData()
              .visible(true)
              .icon(R.drawable.ic_dashclock);
        String status = null;
        String expandedTitle = null;
        String expandedBody = null;
        Intent clickIntent = null;
        // The query is built for the chosen mode. Each branch below is responsible for closing it:
        // the list builders close it themselves, and next-unwatched mode closes it at the end of
        // its branch.
        Cursor cursor = getCursor(mode, includeSpecials, timeZoneOffset);
        int size = cursor.getCount();

        switch (mode) {
            case CyviViaDashClockPreferences.MODE_UPCOMING:
                status = String.valueOf(size);
                expandedTitle = getResources().getQuantityString(
                        R.plurals.upcoming_episodes, size, size);
                expandedBody = buildExpandedBodyFromCursor(cursor, timeZoneOffset);
                clickIntent = new Intent(this, ActivityHelper.getMyScheduleClass(this))
                        .putExtra("mode", 1);
            break;
            case CyviViaDashClockPreferences.MODE_RECENT:
                status = String.valueOf(size);
                expandedTitle = getResources().getQuantityString(
                        R.plurals.recent_episodes, size, size);
                expandedBody = buildExpandedBodyFromCursor(cursor, timeZoneOffset);
                clickIntent = new Intent(this, ActivityHelper.getMyScheduleClass(this))
                        .putExtra("mode", 0);
            break;
            case CyviViaDashClockPreferences.MODE_NEXT_UNWATCHED:
                Log.d(TAG, "Mode = next episode");
                // A stored value equal to the "none selected" entry value means no show was
                // chosen. Only the title is set then, so no body is built.
                String selectedShowId = CyviViaDashClockPreferences.getNextUnwatchedSeriesId(this);
                if (TextUtils.equals(
                        getString(R.string.dashclock_next_unwatched_show_none_selected_entry_value),
                        selectedShowId)) {
                    status = null;
                    expandedTitle = getString(R.string.dashclock_next_unwatched_show_none_selected_entry);
                } else {
                    // The threshold is written straight into the two subqueries as a number,
                    // because these projection expressions are not given selection arguments.
                    long threshold = System.currentTimeMillis() - timeZoneOffset;
                    Cursor seriesCursor = getContentResolver().query(
                            CyviViaContract.Series.buildSeriesUri(selectedShowId),
                            new String[] {
                                    "series_title",
                                    "total_unwatched",
                                    "total_unwatched_specials",
                                    "(select count(*) from episodes where episodes.series_id = series.series_id and watched = 0 and episodes.air_date > ?) as total_unwatched_upcoming"
                                            .replace("?", String.valueOf(threshold)),
                                    "(select count(*) from episodes where episodes.series_id = series.series_id and season_num = 1000 and watched = 0 and episodes.air_date > ?) as total_unwatched_upcoming_specials"
                                            .replace("?", String.valueOf(threshold))
                            }, null, null, null);
                    Log.d(TAG, "Series cursor size: " + seriesCursor.getCount());
                    if (seriesCursor.moveToFirst()) {
                        String seriesTitle = seriesCursor.getString(0);
                        Log.d(TAG, "Retrieved series " + seriesTitle);
                        int number = seriesCursor.getInt(1);
                        int numberOfSpecials = seriesCursor.getInt(2);
                        int numberOfUpcomingEpisodes = seriesCursor.getInt(3);
                        int numberOfUpcomingSpecials = seriesCursor.getInt(4);
                        Log.d(TAG, "totalUnwatched: " + number + ", totalUnwatchedSpecials: "
                                + numberOfSpecials + ", totalUnwatchedUpcoming");
                        boolean includeUpcomingEpisodes = CyviViaDashClockPreferences
                                .includeUpcomingEpisodes(this);
                        // The count starts from all unwatched episodes and removes what the user
                        // excludes. Example with includeUpcoming off and specials off: total 10,
                        // specials 3, upcoming 4 (1 of them a special). 10-4=6, then 6-3=3, then
                        // the upcoming special counted in both removals is added back: 3+1=4.
                        if (includeUpcomingEpisodes) {
                            if (!includeSpecials) {
                                number -= numberOfSpecials;
                            }
                        } else {
                            number -= numberOfUpcomingEpisodes;
                            if (!includeSpecials) {
                                number -= numberOfSpecials;
                                number += numberOfUpcomingSpecials;
                            }
                        }
                        status = String.valueOf(number);
                        expandedTitle = seriesTitle + " (" + number + ")";
                        // The cursor holds at most one row here, because getCursor appends "limit
                        // 1" in this mode. It is the lowest total_episode_num still unwatched.
                        if (cursor.moveToFirst()) {
                            expandedBody = buildExpandedBodyForNextEpisode(cursor);
                            int onClick = CyviViaDashClockPreferences.getOnClick(this);
                            // Any onClick value other than the three constants leaves the click
                            // intent null.
                            switch (onClick) {
                                case CyviViaDashClockPreferences.ONCLICK_VIEW_EPISODE:
                                    clickIntent = new Intent(this, EpisodeInfoActivity.class)
                                            .setData(CyviViaContract.Episodes.buildEpisodeUri(cursor.getString(EpisodeQuery.EPISODE_ID)));
                                    break;
                                case CyviViaDashClockPreferences.ONCLICK_VIEW_SHOW:
                                    clickIntent = new Intent(this, ShowInfoActivity.class)
                                            .setData(CyviViaContract.Series.buildSeriesUri(cursor.getString(EpisodeQuery.SERIES_ID)));
                                    break;
                                case CyviViaDashClockPreferences.ONCLICK_QUICK_ACTION:
                                    clickIntent = new Intent(this, AppWidgetQuickActionActivity.class)
                                            .putExtra("com.cyvivia.intent.extra.EXTRA_EPISODE_ID", cursor.getString(EpisodeQuery.EPISODE_ID))
                                            .putExtra("com.cyvivia.intent.extra.EXTRA_ADD_TASK_BACK_STACK", true)
                                            .addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                                    break;
                            }
                        } else {
                            expandedBody = getString(R.string.no_more_episodes);
                        }
                    } else {
                        // The series row is missing, so the card shows an error title and no body.
                        Log.d(TAG, "An error occurred while loading series");
                        status = "error";
                        expandedTitle = "An error occurred";
                    }
                    seriesCursor.close();
                }
                cursor.close();
            break;
        }


        // Visibility is reset from the built body, so branches that set no body publish a hidden
        // card.
        publishUpdate(extensionData
          .status(status)
          .visible(UtilString.isNotEmpty(expandedBody))
          .expandedTitle(expandedTitle)
          .expandedBody(expandedBody)
          .clickIntent(clickIntent));
    }

    /**
     * Builds the selection text and its positional arguments in step, so each "?" appended matches
     * the next added argument. Example for upcoming mode with tags 5 and 7 and specials excluded:
     * "(favorite=? or tag_id in(?,?) and series_tags.deleted!=?) and air_date>? and air_date<=?
     * and is_special=? and watched=?", with args 1,5,7,1,from,to,0,0.
     */
    private Cursor getCursor(int mode, boolean includeSpecials, long timeZoneOffset) {
        ArrayList<String> selectedTags = CyviViaDashClockPreferences.getTags(this);
        ArrayList<String> selectionArgs = new ArrayList<String>();
        StringBuilder selection = new StringBuilder("(");
        String sortOrder = null;
        switch (mode) {
            case CyviViaDashClockPreferences.MODE_UPCOMING:
            case CyviViaDashClockPreferences.MODE_RECENT:
                selection.append("favorite").append("=?");
                selectionArgs.add("1");

                // With no tags selected, only favorite shows match.
                if (selectedTags.size() > 0) {
                    selection.append(" or ").append(buildTagInClause(selectedTags, selectionArgs));
                }

                selection.append(")");
                selection.append(" and ").append("air_date")
                        .append(mode == CyviViaDashClockPreferences.MODE_UPCOMING ? ">?" : ">=?")
                        .append(" and ").append("air_date").append("<=?");
                // The upcoming window runs from "now" minus the recent threshold to "now" plus the
                // extension's threshold hours. The recent window runs from "now" minus threshold
                // hours up to "now" minus the recent threshold. Results are sorted ascending for
                // upcoming and descending for recent.
                if (mode == CyviViaDashClockPreferences.MODE_UPCOMING) {
                    selectionArgs.add(String.valueOf(System.currentTimeMillis() - timeZoneOffset
                            - (UserPreferences.getRecentThreshold(this) * DateUtils.HOUR_IN_MILLIS)));
                    selectionArgs.add(String.valueOf(System.currentTimeMillis()
                            + (DateUtils.HOUR_IN_MILLIS * CyviViaDashClockPreferences.getThresholdHours(this))
                            - timeZoneOffset));
                    sortOrder = "air_date asc, sort_time asc, total_episode_num asc";
                } else {
                    selectionArgs.add(String.valueOf(System.currentTimeMillis()
                                    - (DateUtils.HOUR_IN_MILLIS * CyviViaDashClockPreferences.getThresholdHours(this))
                                    - timeZoneOffset));
                    selectionArgs.add(String.valueOf(System.currentTimeMillis() - timeZoneOffset
                            - (UserPreferences.getRecentThreshold(this) * DateUtils.HOUR_IN_MILLIS)));
                    sortOrder = "air_date desc, sort_time desc, total_episode_num asc";
                }
            break;
            case CyviViaDashClockPreferences.MODE_NEXT_UNWATCHED:
                selection.append("series").append(".").append("series_id").append("=?");
                selectionArgs.add(CyviViaDashClockPreferences.getNextUnwatchedSeriesId(this));
                // The parenthesis opened at the start of the selection is closed in each mode
                // branch before the shared filters are added.
                selection.append(")");
                // When upcoming episodes are excluded, only episodes aired by "now" minus the
                // recent threshold can be the next one.
                if (!CyviViaDashClockPreferences.includeUpcomingEpisodes(this)) {
                    selection.append(" and ").append("air_date").append("<=?");
                    selectionArgs.add(String.valueOf(System.currentTimeMillis() - timeZoneOffset
                            - (UserPreferences.getRecentThreshold(this) * DateUtils.HOUR_IN_MILLIS)));
                }
                sortOrder = "total_episode_num" + " asc limit 1";
            break;
        }
        if (!includeSpecials) {
            selection.append(" and ").append("is_special").append("=?");
            selectionArgs.add("0");
        }
        // Every mode is limited to unwatched episodes.
        selection.append(" and ").append("watched").append("=?");
        selectionArgs.add("0");
        Log.d(TAG, "selection: " + selection);
        Log.d(TAG, "selectionArgs: " + selectionArgs.toString());
        return this.getContentResolver()
                .query(CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS_JOIN_SERIES_TAGS,
                        EpisodeQuery.PROJECTION, selection.toString(),
                        selectionArgs.toArray(new String[selectionArgs.size()]),
                        sortOrder);
    }

    /**
     * Produces one line per row: an air description followed by "series - episode". Rows are
     * joined with newlines and no trailing newline. The cursor is closed before returning in both
     * branches. It is read with moveToNext, so it must still be positioned before its first row.
     */
    private String buildExpandedBodyFromCursor(Cursor episodeCursor, long timeZoneOffset) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        boolean showDate = CyviViaDashClockPreferences.showDate(this);
        boolean showTime = CyviViaDashClockPreferences.showTime(this);
        boolean showEpisodeTitle = CyviViaDashClockPreferences.showEpisodeTitle(this);
        boolean useDate = UserPreferences.useDate(this);
        boolean alwaysUseDate = UserPreferences.alwaysUseDate(this);
        long now = System.currentTimeMillis();
        StringBuilder expandedBody = new StringBuilder();
        if (episodeCursor.isAfterLast()) {
            Log.d(TAG, "No episodes...");
            episodeCursor.close();
        } else {
            while (episodeCursor.moveToNext()) {
                String episodeId = episodeCursor.getString(EpisodeQuery.EPISODE_ID);
                String episodeTitle = episodeCursor.getString(EpisodeQuery.EPISODE_TITLE);
                String seriesTitle = episodeCursor.getString(EpisodeQuery.SERIES_TITLE);
                // The stored air date is moved into the user's time zone before it is described.
                // Here 7 is passed through to buildEpisodeAirDesc together with the user's date
                // settings.
                long airDate = episodeCursor.getLong(EpisodeQuery.AIR_DATE) + timeZoneOffset;
                expandedBody.append(UtilEpisode.buildEpisodeAirDesc(this, dateFormat, useDate,
                        alwaysUseDate, 7, now, airDate, null, false, showDate, false, showTime,
                        false));
                // Depending on the preference, the episode part is either the title with season
                // and episode numbers or only the numbers.
                expandedBody.append(seriesTitle).append(" - ").append(showEpisodeTitle
                        ? UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(this,
                        episodeTitle, episodeId)
                        : UtilEpisode.buildSeasonAndEpisodeNumber(this, episodeId));
                if (!episodeCursor.isLast()) {
                    expandedBody.append("\n");
                }
            }
            episodeCursor.close();
        }
        Log.d(TAG, "Expanded body: " + expandedBody);
        return expandedBody.toString();
    }

    /**
     * Adds one placeholder per tag plus a final argument "1" for the deleted check, and appends
     * those values to selectionArgs as a side effect. An empty tag list returns an empty string
     * and adds nothing.
     */
    private String buildTagInClause(ArrayList<String> selectedTags,
                                    ArrayList<String> selectionArgs) {
        StringBuilder selection = new StringBuilder();
        if (selectedTags.size() > 0) {
            selection.append("tag_id").append(" in(");
            ListIterator<String> tagIdStringListIterator = selectedTags.listIterator();
            while (tagIdStringListIterator.hasNext()) {
                selection.append("?");
                selectionArgs.add(tagIdStringListIterator.next());
                if (tagIdStringListIterator.hasNext()) {
                    selection.append(",");
                }
            }

            selection.append(") and ")
                     .append("series_tags").append(".")
                     .append("deleted").append("!=?");
            selectionArgs.add("1");
        }
        return selection.toString();
    }

    /**
     * Two lines: the titled episode label, then an air description. It recomputes the time-zone
     * offset itself. It leaves the cursor open, because onUpdateData closes it afterwards.
     */
    private String buildExpandedBodyForNextEpisode(Cursor episodeCursor) {
        java.text.DateFormat dateFormat = android.text.format.DateFormat.getDateFormat(this);
        long timeZoneOffset = UtilTime.getOffsetFromEasternForUsersTimeZone(
                TimeZone.getTimeZone(UserPreferences.getTimeZone(this)));
        boolean useDate = UserPreferences.useDate(this);
        boolean alwaysUseDate = UserPreferences.alwaysUseDate(this);
        long now = System.currentTimeMillis();
        StringBuilder expandedBody = new StringBuilder();
        if (episodeCursor.moveToFirst()) {
            String episodeTitle = episodeCursor.getString(EpisodeQuery.EPISODE_TITLE);
            String episodeId = episodeCursor.getString(EpisodeQuery.EPISODE_ID);
            long airDate = episodeCursor.getLong(EpisodeQuery.AIR_DATE) + timeZoneOffset;

            expandedBody.append(UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(this,
                    episodeTitle, episodeId));
            expandedBody.append("\n");
            expandedBody.append(UtilEpisode.buildEpisodeAirDesc(this, dateFormat, useDate,
                    alwaysUseDate, 7, now, airDate, null, true, true, true, true, false));

        } else {
            expandedBody.append(getString(R.string.no_more_episodes));
        }
        Log.d(TAG, "Expanded body: " + expandedBody);
        return expandedBody.toString();
    }

    /**
     * The column indexes below must match the position of each entry in PROJECTION. Index 0 is the
     * distinct row id, so EPISODE_ID is 1.
     */
    protected interface EpisodeQuery {
        static final String[] PROJECTION = new String[]{
                "distinct(episodes._id)",
                "episode_id",
                "episode_title",
                "air_date",
                "series_title",
                "series_id",
                "sort_time",
                "runtime",
                "(select group_concat(tag) from series_tags left outer join tags on tags.tag_id = series_tags.tag_id where series_tags.series_id = episodes.series_id and series_tags.deleted = 0) as tags"
        };

        int EPISODE_ID = 1;
        int EPISODE_TITLE = 2;
        int AIR_DATE = 3;
        int SERIES_TITLE = 4;
        int SERIES_ID = 5;
        int SORT_TIME = 6;
        int RUNTIME = 7;
    }
}
