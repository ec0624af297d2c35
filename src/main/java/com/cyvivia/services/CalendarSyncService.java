/*
 * Mirrors episodes from the app's own content provider into Android calendar events and reminders
 * through CalendarContract, running each request on the IntentService worker thread. The static
 * helpers only build an intent carrying an action plus either series IDs or a calendar ID, and
 * onHandleIntent routes it to a sync or a removal. A sync first reads the calendar's upcoming
 * events for the series and keys them by the last dotted number triple in their description. It
 * then queries the episodes and collects every event and reminder insert, update and delete into
 * one batch applied at the end. Because each event description ends with the episode URI, later
 * syncs and removals find the app's events by matching on that text.
 */
package com.cyvivia.services;

import android.app.IntentService;
import android.content.ContentProviderOperation;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.CalendarContract;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.cyvivia.log.Log;
import com.cyvivia.log.MLog;
import com.cyvivia.preference.CalendarSyncPreferences;
import com.cyvivia.preference.UserPreferences;
import com.cyvivia.services.provider.CyviViaContract;
import com.cyvivia.services.provider.CyviViaDatabase;
import com.cyvivia.util.UtilEpisode;
import com.cyvivia.util.UtilString;
import com.cyvivia.util.UtilTime;
import com.cyvivia.util.UtilUI;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Intent service to sync a series' episodes with the current user's calendar.
 */
public class CalendarSyncService extends IntentService {
    /**
     * Prefix shared by both action strings, so the two actions differ only in their suffix.
     */
    private static final String BASE_ACTION = "com.cyvivia.intent.action.";
    public static final String ACTION_SYNC_WITH_CALENDAR = BASE_ACTION + "SYNC_WITH_CALENDAR";
    public static final String ACTION_DISABLE_SYNC_WITH_CALENDAR = BASE_ACTION + "DISABLE_SYNC_WITH_CALENDAR";

    /**
     * Log tag for the Log.d calls; errors and timing go through MLog with the class instead.
     */
    private static final String TAG = CalendarSyncService.class.getName();

    /**
     * Matches three dot-separated digit runs. The last such run in an event description becomes
     * the episode key in existingEvents. Events with no match are ignored, so they are never
     * updated or deleted here.
     */
    private static final String EPISODE_ID_REGEX = "\\d+\\.\\d+\\.\\d+";
    /**
     * Compiled once and shared across calls; Pattern is thread safe for creating matchers.
     */
    private static final Pattern EPISODE_ID_PATTERN = Pattern.compile(EPISODE_ID_REGEX);

    /**
     * Columns read by name in the episode loop; the first entry carries a distinct keyword into
     * the query's select list.
     */
    private static final String[] QUERY_PROJECTION = new String[] {
            "distinct (episode_id)",
            "episode_title",
            "air_date",
            "overview",
            "series_title",
            "network",
            "runtime"
    };
    
    /**
     * Used for deleting existing calendar events for an episode.
     */
    private static final String[] EVENT_DELETE_COLUMNS = new String[] {
            CalendarContract.Events._ID
    };
    
    /**
     * Used for syncing an episode with a calendar.
     */
    private static final String[] EVENT_PROJECTION = new String[] {
            CalendarContract.Events._ID,
            CalendarContract.Events.DESCRIPTION
    };
    
    /**
     * Only indexes 0 (reminder ID) and 2 (minutes) are read; the event ID column is fetched but
     * not used.
     */
    private static final String[] REMINDER_PROJECTION = new String[] {
            CalendarContract.Reminders._ID,
            CalendarContract.Reminders.EVENT_ID,
            CalendarContract.Reminders.MINUTES
    };

    /**
     * String array extra; when it is absent, a sync covers all of the user's shows and a removal
     * clears the whole calendar.
     */
    public static final String EXTRA_SERIES_IDS = "com.cyvivia.intent.extra.SERIES_IDS";
    /**
     * Long extra that, when present, overrides the calendar ID stored in CalendarSyncPreferences.
     */
    public static final String EXTRA_CALENDAR_ID = "com.cyvivia.intent.extra.CALENDAR_ID";

    /**
     * The name is passed to IntentService, which uses it for its worker thread.
     */
    public CalendarSyncService() {
        super("CalendarSyncService");
    }

    /**
     * Helper to allow starting from outside the service.
     *
     * @param context   The context used to launch the service.
     * @param seriesIds A list of series IDs to sync with the calendar.
     */
    public static void syncCalendarForSeries(Context context, String... seriesIds) {
        // No calendar ID extra is added, so onHandleIntent falls back to the calendar saved in
        // preferences.
        Intent intent = new Intent(context, CalendarSyncService.class)
                .setAction(ACTION_SYNC_WITH_CALENDAR)
                .putExtra(EXTRA_SERIES_IDS, seriesIds);
        context.startService(intent);
    }

    /**
     * Helper to allow starting from outside the service.
     *
     * @param context   The context used to launch the service.
     * @param seriesIds A list of series IDs to disable sync for with the calendar.
     */
    public static void disableCalendarSyncForSeries(Context context, String... seriesIds) {
        Intent intent = new Intent(context, CalendarSyncService.class)
                .setAction(ACTION_DISABLE_SYNC_WITH_CALENDAR)
                .putExtra(EXTRA_SERIES_IDS, seriesIds);
        context.startService(intent);
    }

    /**
     * Sync all episodes to the calendar.
     *
     * @param context    The context used to launch the service.
     * @param calendarId The ID of the calendar to sync episodes to.
     */
    public static void syncCalendar(Context context, long calendarId) {
        // No series extra is added, so onHandleIntent syncs every series returned by
        // CyviViaDatabase.
        Intent intent = new Intent(context, CalendarSyncService.class)
                .setAction(ACTION_SYNC_WITH_CALENDAR)
                .putExtra(EXTRA_CALENDAR_ID, calendarId);
        context.startService(intent);
    }

    /**
     * Disable syncing for the calendar and remove its episode events.
     *
     * @param context    The context used to launch the service,
     * @param calendarId The ID of the calendar to disable syncing for.
     */
    public static void disableCalendarSync(Context context, long calendarId) {
        // Without a series extra this removes every event in the calendar whose description
        // contains the episodes content URI.
        Intent intent = new Intent(context, CalendarSyncService.class)
                .setAction(ACTION_DISABLE_SYNC_WITH_CALENDAR)
                .putExtra(EXTRA_CALENDAR_ID, calendarId);
        context.startService(intent);
    }

    /**
     * Runs on the worker thread, one intent at a time, so two syncs never overlap inside this
     * service.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        // CalendarContract exists only from API 14 (Ice Cream Sandwich), so older devices stop the
        // service without doing anything.
        if (!UtilUI.atLeastIceCreamSandwhich()) {
            stopSelf();
        } else {
            String action = intent.getAction();
            // Null when the intent came from syncCalendar or disableCalendarSync, which send only
            // a calendar ID.
            String[] seriesIds = intent.getStringArrayExtra(EXTRA_SERIES_IDS);
            String timeZone = UserPreferences.getTimeZone(this);
            // Millisecond shift added to stored air dates to give event start times in the user's
            // chosen time zone.
            long adjustment = UtilTime.getOffsetFromEasternForUsersTimeZone(TimeZone
                    .getTimeZone(timeZone));
            // A value of -1 means no calendar is chosen; both branches below do nothing in that
            // case.
            long mCalendarId = intent.getLongExtra(EXTRA_CALENDAR_ID,
                    CalendarSyncPreferences.getCalendarId(this));

            if (TextUtils.equals(ACTION_SYNC_WITH_CALENDAR, action)) {
                // A sync also requires the sync preference to be on, while a removal below runs
                // whatever the preference says.
                if (CalendarSyncPreferences.isSyncEnabled(this) && mCalendarId != -1L) {
                    if (seriesIds != null) {
                        syncEpisodesToCalendar(mCalendarId, adjustment, timeZone, seriesIds);
                    } else {
                        // Series list comes from the database when none were given; the true
                        // argument is passed as is.
                        syncEpisodesToCalendar(mCalendarId, adjustment,
                                timeZone,
                                CyviViaDatabase.getSeriesIdsForAllUsersShows(this, true));
                    }
                }
            } else if (TextUtils.equals(ACTION_DISABLE_SYNC_WITH_CALENDAR, action)) {
                if (mCalendarId != -1L) {
                    if (seriesIds != null) {
                        for (String seriesId : seriesIds) {
                            // Each series gets its own query and its own delete batch.
                            disableCalendarSync(mCalendarId, seriesId);
                        }
                    } else {
                        // A null series ID selects the whole-calendar pattern in
                        // disableCalendarSync.
                        disableCalendarSync(mCalendarId, null);
                    }
                }
            }
        }
    }

    /**
     * Perform multiple insert/update/delete operations at once on a calendar.
     * 
     * @param calendarId   The ID of the calendar to sync with.
     * @param offset       Offset in milliseconds for the air date of the episodes.
     * @param timezone     User's selected timezone.
     * @param seriesIds    Series IDs to sync.
     */
    private void syncEpisodesToCalendar(long calendarId, long offset, String timezone, String... seriesIds) {
        // Current system time
        long currentTime = System.currentTimeMillis();
        // The start time taken above is reused as the query cutoff and to time the whole run.
        MLog.debug(CalendarSyncService.class, "Syncing episodes to calendar for series " +
                String.valueOf(Arrays.asList(seriesIds)));

        // Maps episode key to calendar event ID for events that already exist, so matching
        // episodes are updated instead of inserted twice.
        Map<String, Long> existingEvents = new HashMap<String, Long>(0);
        // Every episode ID returned by the episode query; existing events whose key is not in here
        // get deleted.
        Set<String> episodeIdsToAdd = new HashSet<String>(0);
        Cursor cursorCalendarEvents = null;
        Cursor cursorEpisodes = null;

        try {
            // For two series the finished clause is "(calendar_id=?) and (description like ? or
            // description like ?) and dtstart >= ?" with arguments [calendar, %uri1.%, %uri2.%,
            // now].
            StringBuilder upcomingEpisodesSelection = new StringBuilder("(")
                    .append(CalendarContract.Events.CALENDAR_ID)
                    .append("=?) and (")
                    .append(CalendarContract.Events.DESCRIPTION)
                    .append(" like ?");
            ArrayList<String> upcomingEpisodesSelectionArgs =  new ArrayList<String>();
            // The calendar ID is always the first argument, matching the first placeholder.
            upcomingEpisodesSelectionArgs.add(String.valueOf(calendarId));

            // One "description like ?" clause per series
            if (seriesIds.length > 0) {
                ListIterator<String> iter = Arrays.asList(seriesIds).listIterator();
                while (iter.hasNext()) {
                    // The dot required right after the series URI keeps text where that URI is
                    // followed by more digits, such as a longer series ID, from matching.
                    upcomingEpisodesSelectionArgs.add("%" + CyviViaContract.Episodes
                            .buildEpisodeUri(iter.next()) + ".%");

                    // Joiners go in only between clauses, so n series produce n like-clauses and
                    // n-1 ors.
                    if (iter.hasNext()) {
                        upcomingEpisodesSelection.append(" or ")
                                .append(CalendarContract.Events.DESCRIPTION)
                                .append(" like ?");
                    }
                }
                upcomingEpisodesSelection.append(")");
                upcomingEpisodesSelection.append(" and ")
                        .append(CalendarContract.Events.DTSTART)
                        .append(" >= ?");
                // Events that have already started are left out, so past events are never updated
                // or deleted by a sync.
                upcomingEpisodesSelectionArgs.add(String.valueOf(currentTime));
            }

            cursorCalendarEvents = getContentResolver().query(CalendarContract.Events.CONTENT_URI, //URI
                    EVENT_PROJECTION, //Fields
                    upcomingEpisodesSelection.toString(), //Upcoming episodes for this calendar and series
                    upcomingEpisodesSelectionArgs.toArray(new String[upcomingEpisodesSelectionArgs.size()]), //Args for upcoming episodes for this calendar and series
                    null); // No order by
            // Rows with an empty cursor, or a null cursor, leave existingEvents empty so every
            // episode becomes an insert.
            if (cursorCalendarEvents != null && cursorCalendarEvents.moveToFirst()) {
                do {
                    String eventDescription = cursorCalendarEvents.getString(1);
                    Matcher matcher = EPISODE_ID_PATTERN.matcher(eventDescription);
                    String episodeKey = null;
                    // Keeps the last match; for a description containing "1.2.3" and later
                    // "10.20.30" the key is "10.20.30".
                    while (matcher.find()) {
                        episodeKey = matcher.group(0);
                    }
                    if (episodeKey != null) {
                        // If two events carry the same key, the later row overwrites the earlier,
                        // so only one of them can be updated or deleted.
                        existingEvents.put(episodeKey, cursorCalendarEvents.getLong(0));
                    }
                } while (cursorCalendarEvents.moveToNext());
            }

            StringBuilder episodesSelection = new StringBuilder();
            ArrayList<String> episodesSelectionArgs =  new ArrayList<String>();

            // One placeholder per series in the "in(...)" clause
            if (seriesIds.length > 0) {
                // For series [A, B] this builds "episodes.series_id in(?,?) and calendar_sync=?
                // and air_date >= ?" with arguments [A, B, "1", now minus offset].
                episodesSelection.append("episodes")
                        .append(".")
                        .append("series_id")
                        .append(" in(")
                        .append("?");
                ListIterator<String> iter = Arrays.asList(seriesIds).listIterator();
                while (iter.hasNext()) {
                    episodesSelectionArgs.add(iter.next());

                    if (iter.hasNext()) {
                        episodesSelection.append(",").append("?");
                    }
                }

                episodesSelection.append(")");
                episodesSelection.append(" and ")
                        .append("calendar_sync")
                        .append("=? and ")
                        .append("air_date")
                        .append(" >= ?");
                episodesSelectionArgs.add("1");
                // Subtracting the offset here mirrors the start += offset below, so an episode is
                // included exactly when its shifted start is now or later.
                episodesSelectionArgs.add(String.valueOf(currentTime - offset));
            }

            // Ascending air date means operations are queued in broadcast order.
            cursorEpisodes = getContentResolver().query(CyviViaContract.Episodes.CONTENT_URI_WITH_SERIES_AND_PREFS,
                    QUERY_PROJECTION,
                    episodesSelection.toString(),
                    episodesSelectionArgs.toArray(new String[episodesSelectionArgs.size()]),
                    "air_date asc");

            // Every change is collected here and applied in one applyBatch call at the end.
            ArrayList<ContentProviderOperation> operationsList = new ArrayList<ContentProviderOperation>(0);
            // A negative preference such as -1 disables reminders; a non-numeric value throws,
            // which the outer catch logs before any batch is applied.
            int reminderMinutes = Integer.valueOf(CalendarSyncPreferences.getReminderTime(this));
            boolean doInsertReminder = reminderMinutes >= 0;
            if (cursorEpisodes != null && cursorEpisodes.moveToFirst()) {
                do {
                    // Each returned episode ID is recorded before its event is built, so it is
                    // protected from the stale-event deletion later.
                    String episodeId = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("episode_id"));
                    episodeIdsToAdd.add(episodeId);
                    String title = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("episode_title"));
                    String description = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("overview"));
                    long start = cursorEpisodes.getLong(cursorEpisodes.getColumnIndexOrThrow("air_date"));
                    String seriesTitle = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("series_title"));
                    String network = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("network"));
                    String runtimeString = cursorEpisodes.getString(cursorEpisodes.getColumnIndexOrThrow("runtime"));
                    long runtime = 0L;
                    // A null or empty runtime leaves 0, so the event ends at the moment it starts.
                    if (!UtilString.isNullOrEmpty(runtimeString)) {
                        runtime = Long.valueOf(runtimeString);
                    }

                    // Adjust air date by offset to show current user's local time
                    start += offset;
                    // With an offset of 3600000 and air date 1000000, start becomes 4600000; a
                    // runtime of "30" adds 30 × 60000, so end is 6400000.
                    long end = start + (runtime * DateUtils.MINUTE_IN_MILLIS);

                    // Title joins the series title with the season-and-episode form built by
                    // UtilEpisode.
                    String displayTitle = seriesTitle + " - " +
                            UtilEpisode.buildEpisodeTitleWithSeasonAndEpisodeNumber(this, title, episodeId);

                    // The same values serve both update and insert, so an update rewrites every
                    // one of these fields.
                    ContentValues eventValues = new ContentValues();
                    eventValues.put(CalendarContract.Events.DTSTART, start);
                    eventValues.put(CalendarContract.Events.DTEND, end);
                    eventValues.put(CalendarContract.Events.TITLE, displayTitle);
                    eventValues.put(CalendarContract.Events.EVENT_LOCATION, network);
                    eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId);
                    eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, timezone);
                    // Add the episode description and the deep link to the end of the description
                    eventValues.put(CalendarContract.Events.DESCRIPTION, description + "\n\n" +
                            CyviViaContract.Episodes.buildEpisodeUri(episodeId));

                    // Matches only when the episode ID string equals the dotted key pulled from an
                    // existing event's description.
                    if (existingEvents.containsKey(episodeId)) {
                        Log.d(TAG, "Will UPDATE calendar event for " + displayTitle);
                        // Yield points let the provider release its lock between operations during
                        // a long batch.
                        ContentProviderOperation updateOperation =
                                ContentProviderOperation.newUpdate(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, existingEvents.get(episodeId)))
                                        .withValues(eventValues)
                                        .withYieldAllowed(true)
                                        .build();
                        operationsList.add(updateOperation);

                        // The event ID is the last segment of the update URI
                        String eventId = updateOperation.getUri().getLastPathSegment();

                        Cursor cursorCalendarReminders = null;
                        try {
                            // This query runs now, outside the batch, so it sees reminders as they
                            // stand before any queued change is applied.
                            cursorCalendarReminders = getContentResolver().query(
                                    CalendarContract.Reminders.CONTENT_URI,
                                    REMINDER_PROJECTION,
                                    CalendarContract.Reminders.EVENT_ID + "=?",
                                    new String[]{
                                            eventId
                                    },
                                    null);
                            // Only the first reminder row for the event is checked and changed;
                            // any others stay as they are.
                            if (cursorCalendarReminders != null && cursorCalendarReminders.moveToFirst()) {
                                long id = cursorCalendarReminders.getLong(0);
                                int minutes = cursorCalendarReminders.getInt(2);
                                // An update is queued only when the stored minutes differ from the
                                // preference, so equal values cost no operation.
                                if (doInsertReminder) {
                                    if (minutes != reminderMinutes) {
                                        operationsList.add(
                                                ContentProviderOperation
                                                        .newUpdate(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI,
                                                                id))
                                                        .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                                        .withYieldAllowed(true)
                                                        .build());
                                    }
                                } else {
                                    // Reminders are turned off, so the existing reminder is
                                    // removed while its event is kept.
                                    operationsList.add(
                                            ContentProviderOperation
                                                    .newDelete(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI,
                                                            id))
                                                    .build());
                                }
                            } else {
                                // The event had no reminder; a new alert reminder is attached
                                // using the known event ID.
                                if (doInsertReminder) {
                                    operationsList.add(
                                            ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                                                    .withValue(CalendarContract.Reminders.EVENT_ID, eventId)
                                                    .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                                    .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                                    .withYieldAllowed(true)
                                                    .build());
                                }
                            }
                        } finally {
                            if (cursorCalendarReminders != null) {
                                cursorCalendarReminders.close();
                            }
                        }
                    } else {
                        // No existing event matched this episode ID, so a new event is created.
                        Log.d(TAG, "Will INSERT calendar event for " + displayTitle);
                        // Insert a new event
                        operationsList.add(
                                ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI).withValues(eventValues)
                                .build());

                        // If user wants to insert the reminder insert now
                        if (doInsertReminder) {
                            // Index of the event insert just added; with three earlier operations
                            // the insert sits at index 3 and the list size is 4.
                            int backRefIdx = operationsList.size() - 1;
                            // The reminder takes its event ID from the result of the
                            // event insert at backRefIdx.
                            operationsList.add(
                                    ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                                            .withValueBackReference(CalendarContract.Reminders.EVENT_ID, backRefIdx)
                                            .withValue(CalendarContract.Reminders.EVENT_ID, "#")
                                            .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                            .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                            .build()
                            );
                        }
                    }
                } while (cursorEpisodes.moveToNext());

                // Delete existing events whose episodes are no longer synced
                if (!episodeIdsToAdd.isEmpty() && !existingEvents.isEmpty()) {
                    // Only events found by the upcoming-events query are candidates, so past
                    // events and those without a dotted key are never deleted here.
                    for (Map.Entry<String, Long> episodeEvent : existingEvents.entrySet()) {
                        if (!episodeIdsToAdd.contains(episodeEvent.getKey())) {
                            operationsList.add(ContentProviderOperation
                                    .newDelete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                                            episodeEvent.getValue()))
                                    .withYieldAllowed(true)
                                    .build());
                        }
                    }
                }

                // Operations run in list order, which back references need; this call happens only
                // when the episode query returned at least one row.
                getContentResolver().applyBatch(CalendarContract.AUTHORITY, operationsList);
            }
        } catch (Exception e) {
            // Any failure is only logged; if it happens before applyBatch, none of the queued
            // changes reach the calendar.
            MLog.error(CalendarSyncService.class, "An error occurred while syncing episodes.", e);
        } finally {
            // Both cursors are closed here whether the sync finished or failed.
            if (cursorCalendarEvents != null) {
                cursorCalendarEvents.close();
            }
            if (cursorEpisodes != null) {
                cursorEpisodes.close();
            }
        }

        // Elapsed milliseconds since currentTime, covering the queries and the batch.
        long endTime = System.currentTimeMillis() - currentTime;
        MLog.debug(CalendarSyncService.class, "Done syncing episodes to calendar. Took " + endTime + " ms");
    }

    /**
     * Deletes events in the given calendar whose description matches this app's episode URI
     * pattern, for one series or for all of them.
     */
    private void disableCalendarSync(long calendarId, String seriesId) {
        Log.d(TAG, "Disabling syncing for calendar with id = " + calendarId);
        String description;
        // A null or empty series ID selects every event that carries the app's episode content
        // URI.
        if (UtilString.isNotEmpty(seriesId)) {
            Log.d(TAG, "Deleting calendar events for series " + seriesId);
            // Same pattern the sync uses for a series, so removal reaches the events a sync
            // created for it.
            description = "%" + CyviViaContract.Episodes.buildEpisodeUri(seriesId) + ".%";
        } else {
            description = "%" + CyviViaContract.Episodes.CONTENT_URI + "%";
        }

        Cursor cursor = null;
        try {
            // Unlike a sync, there is no start-time filter, so past events are removed as well.
            cursor = getContentResolver().query(
                    CalendarContract.Events.CONTENT_URI,
                    EVENT_DELETE_COLUMNS, //Fields
                    CalendarContract.Events.CALENDAR_ID + "=? and " +
                            CalendarContract.Events.DESCRIPTION + " like ?",
                    new String[]{
                            String.valueOf(calendarId),
                            description
                    },
                    null // No order by
            );
            if (cursor != null && cursor.moveToFirst()) {
                // Sized to the row count, since each row becomes exactly one delete.
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>(cursor.getCount());
                do {
                    long id = cursor.getLong(0);
                    operations.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)).build());
                } while (cursor.moveToNext());

                // All deletes for this call go to the provider in a single batch.
                getContentResolver().applyBatch(CalendarContract.AUTHORITY, operations);
            }
        } catch (Exception e) {
            // Errors are only logged, so the service carries on with the next series or intent.
            MLog.error(CalendarSyncService.class, "An exception occurred while deleting calendar entries", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
