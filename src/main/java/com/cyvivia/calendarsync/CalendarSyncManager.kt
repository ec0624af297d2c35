/*
 * Mirrors upcoming episodes into a user-chosen device calendar through the CalendarContract
 * provider, and can remove every event it created. syncAllEpisodesObservable reads existing events
 * into allEventsMap, keyed by episode id. It then fetches 60 days of episodes, keeps those that
 * are missing or whose stored event differs, and turns each one into an insert or update
 * CalendarOperation. processOperations puts those operations, plus reminder inserts, updates or
 * deletes, into one batch and applies it. Events are found again by a description match on
 * UriUtils.buildAllEpisodesUri(), and episodeToCalendarContentValues writes
 * UriUtils.buildEpisodeUri into each description, so those two URI builders must stay consistent.
 */
package com.cyvivia.calendarsync

import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.presentation.util.UriUtils
import com.cyvivia.user.UserPreferences
import rx.Observable
import timber.log.Timber
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Business logic for syncing episodes to the calendar.
 */
class CalendarSyncManager @Inject constructor(private val context: Context,
                                              private val contentResolver: ContentResolver,
                                              private val getEpisodesBetween: GetEpisodesBetween,
                                              private val userPreferences: UserPreferences,
                                              private val analytics: AnalyticsManager) {

    /**
     * This is a getter, so every read builds a fresh sync. Preferences and existing events are
     * read when the property is accessed, not when the result is subscribed. It emits true after
     * the batch is applied, and false when no calendar is selected or an error occurs inside the
     * chain.
     */
    val syncAllEpisodesObservable: Observable<Boolean> get() {
        // Used only for the timing log below.
        val now = System.currentTimeMillis()
        val later = Calendar.getInstance()
        // Get next 60 days of episodes to sync.
        later.add(Calendar.DAY_OF_YEAR, 60)
        val startTime = System.currentTimeMillis()
        // The stop time keeps the current time of day, so the window runs from now to the same
        // moment 60 days later.
        val stopTime = later.timeInMillis
        val numberFormat = userPreferences.episodeNumberFormat
        // A value of -1 means no calendar has been chosen.
        val calendarId = userPreferences.calendarSyncCalendarId

        // No calendar selected, so no syncing.
        if (-1 == calendarId)
            return Observable.just(false)

        // Tag filtering applies only when the tag preference is on; otherwise an empty list is
        // passed.
        val tagIds = if (userPreferences.syncCalendarForTags())
            userPreferences.calendarSyncShowTags else
            emptyList()
        // This snapshot queries the provider on the calling thread, before subscription. The
        // filter below keeps an episode only if it is unwatched, its show has sync enabled, it is
        // not a special unless specials are included, and it is either absent from this map or
        // differs from its stored event according to isSame.
        val existingEvents = allEventsMap

        // Get episodes between the start and stop times, and keep only those that are new or changed.
        // @formatter:off
        return getEpisodesBetween.execute(startTime, true, stopTime, true, tagIds)
                .first()
                .flatMap { episodes ->
                    Observable.from(episodes)
                            .filter { episode ->
                                (!episode.watched
                                        && episode.showCalendarSyncEnabled
                                        && (!episode.isSpecial || userPreferences.includeSpecials()))
                                        && (
                                        !existingEvents.containsKey(episode.id)
                                                || existingEvents[episode.id]?.isSame(
                                                episodeToCalendarContentValues(episode,
                                                        calendarId,
                                                        numberFormat)) == false
                                        )
                            }
                            .map{ episode ->
                                val values = episodeToCalendarContentValues(episode, calendarId, numberFormat)
                                // Because of the filter, an episode found in the map here is one
                                // whose stored event has changed, so it becomes an update.
                                if (existingEvents.containsKey(episode.id)) {
                                    Timber.i("Existing event for episode ${episode.id}, will update.")
                                    // The map entry always carries _ID, because allEventsMap puts
                                    // it in every entry. processOperations later reads this id
                                    // back from the URI's last path segment.
                                    val uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI,
                                            existingEvents[episode.id]?.getAsLong(CalendarContract.Events._ID)!!)
                                    // Yielding lets the provider let other work run between
                                    // operations in a long batch.
                                    CalendarOperation(ContentProviderOperation.newUpdate(uri)
                                            .withValues(values)
                                            .withYieldAllowed(true)
                                            .build(), CalendarOperation.Type.UPDATE)
                                } else {
                                    Timber.i("Event for episode ${episode.id} does not exist, will insert.")
                                    // processOperations may append a reminder insert right after
                                    // this operation and point it back at this operation's batch
                                    // index.
                                    CalendarOperation(ContentProviderOperation.newInsert(CalendarContract.Events.CONTENT_URI).withValues(values).build(), CalendarOperation.Type.INSERT)
                                }
                            }
                            .toList()
                }
                .flatMap{ operations -> processOperations(operations) }
                .doOnNext { Timber.i("Took ${System.currentTimeMillis() - now}ms to sync episodes to calendar.") }
                .onErrorReturn { throwable ->
                    Timber.w(throwable, "An error occurred while syncing episodes to calendar.")
                    // Errors raised inside the chain become false, so subscribers do not receive
                    // onError from these steps.
                    false
                }
        // @formatter:on
    }

    /**
     * Deletes every event matched by allEventsCursor, in any calendar, and does the work only on
     * subscription. It emits true even when nothing matched or the cursor was null. Nothing here
     * catches errors, so a failed applyBatch reaches the subscriber as onError.
     */
    val deleteAllEpisodeEventsObservable: Observable<Boolean> get() {
        // @formatter:off
        return Observable.fromCallable {
            val all = allEventsCursor
            // use closes the cursor. A null cursor skips deletion entirely.
            all?.use { cursor: Cursor ->
                if (cursor.moveToFirst()) {
                    // Sized to the row count, because every row becomes one delete.
                    val operations = ArrayList<ContentProviderOperation>(cursor.count)
                    do {
                        val id = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID))
                        val op = ContentProviderOperation.newDelete(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, id)).build()
                        operations += op
                    } while (cursor.moveToNext())

                    Timber.i("Deleting ${operations.size} events from calendar.")
                    contentResolver.applyBatch(CalendarContract.AUTHORITY, operations)
                }
            }
            true
        }
        // @formatter:on
    }

    /**
     * Maps an episode id to that event's stored columns. The keys match those written by
     * episodeToCalendarContentValues, plus _ID, so isSame can compare them one for one.
     */
    private val allEventsMap: HashMap<String, ContentValues> get() {
        allEventsCursor.use { cursor ->
            val map = HashMap<String, ContentValues>()
            if (null != cursor && cursor.moveToFirst()) {
                do {
                    val customAppUri = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.CUSTOM_APP_URI))
                    // Inside a do-while, continue jumps to the loop condition, so moveToNext still
                    // runs and the row is simply skipped.
                    if (TextUtils.isEmpty(customAppUri))
                        continue
                    val customAppUriParsed = Uri.parse(customAppUri)
                    // The episode id is the URI's last path segment. If two events carry the same
                    // id, the later row overwrites the earlier one.
                    val episodeId = customAppUriParsed.lastPathSegment
                    val eventId = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events._ID))
                    val start = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTSTART))
                    val end = cursor.getLong(cursor.getColumnIndex(CalendarContract.Events.DTEND))
                    val title = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.TITLE))
                    val location = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_LOCATION))
                    // The value types must match what episodeToCalendarContentValues puts, because
                    // isSame compares boxed objects. Calendar id is an Int on both sides and the
                    // times are Longs, so a Long calendar id here would make every event look
                    // changed.
                    val calendarId = cursor.getInt(cursor.getColumnIndex(CalendarContract.Events.CALENDAR_ID))
                    val timezone = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.EVENT_TIMEZONE))
                    val description = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.DESCRIPTION))
                    val customAppPackage = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.CUSTOM_APP_PACKAGE))
                    val customAppUriString = cursor.getString(cursor.getColumnIndex(CalendarContract.Events.CUSTOM_APP_URI))

                    val values = ContentValues()
                    values.put(CalendarContract.Events._ID, eventId)
                    values.put(CalendarContract.Events.DTSTART, start)
                    values.put(CalendarContract.Events.DTEND, end)
                    values.put(CalendarContract.Events.TITLE, title)
                    values.put(CalendarContract.Events.EVENT_LOCATION, location)
                    values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
                    values.put(CalendarContract.Events.EVENT_TIMEZONE, timezone)
                    values.put(CalendarContract.Events.DESCRIPTION, description)
                    values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, customAppPackage)
                    values.put(CalendarContract.Events.CUSTOM_APP_URI, customAppUriString)

                    map.put(episodeId as String, values)
                }
                while (cursor.moveToNext())
            }
            return map
        }
    }

    /**
     * Selects events in every calendar whose description contains the all-episodes URI. The caller
     * must close the returned cursor, and the result may be null.
     */
    val allEventsCursor: Cursor? get() {
        // @formatter:off
        return contentResolver.query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION,
                CalendarContract.Events.DESCRIPTION + " like ?",
                arrayOf("%${UriUtils.buildAllEpisodesUri()}%"),
                null)
        // @formatter:on
    }

    /**
     * Pairs a provider operation with its kind, so processOperations knows whether to reconcile an
     * existing reminder or add a new one.
     */
    class CalendarOperation(var op: ContentProviderOperation, var type: CalendarOperation.Type) {
        enum class Type { INSERT, UPDATE, DELETE }
    }

    /**
     * Builds one batch from the operations and applies it on subscription. Each update queries the
     * provider for that event's reminders, while each insert gets a reminder that refers back to
     * it. Nothing is caught here; errors go to the onErrorReturn in the sync chain.
     */
    private fun processOperations(operations: List<CalendarOperation>): Observable<Boolean> {
        // @formatter:off
        return Observable.fromCallable {
            val reminderMinutes = userPreferences.calendarSyncReminderTime
            // A negative reminder time turns reminders off. Zero is allowed and means an alert at
            // the start time.
            val reminderEnabled = reminderMinutes >= 0
            val batch = ArrayList<ContentProviderOperation>()
            var inserts = 0
            var updates = 0
            for (operation in operations) {
                if (CalendarOperation.Type.UPDATE == operation.type) {
                    updates++
                    batch.add(operation.op)
                    // This is the event id appended to the URI by syncAllEpisodesObservable.
                    val eventId = operation.op.uri.lastPathSegment
                    contentResolver.query(CalendarContract.Reminders.CONTENT_URI, REMINDER_PROJECTION,
                            CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId), null).use<Cursor?, Unit> { cr ->
                        if (null != cr && cr.moveToFirst()) {
                            // Only the first reminder row for the event is reconciled.
                            val reminderId = cr.getLong(cr.getColumnIndex(CalendarContract.Reminders._ID))
                            val minutes = cr.getInt(cr.getColumnIndex(CalendarContract.Reminders.MINUTES))
                            if (reminderEnabled) {
                                // A reminder that already has the configured minutes gets no
                                // operation.
                                if (minutes != reminderMinutes) {
                                    Timber.i("Updating reminder with id $reminderId for event $eventId")
                                    // @formatter:off
                                    batch.add(
                                            ContentProviderOperation.newUpdate(
                                                    ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminderId))
                                                    .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                                    .withYieldAllowed(true)
                                                    .build()
                                    )
                                    // @formatter:on
                                }
                            } else {
                                Timber.i("Deleting reminder with id $reminderId for event $eventId")
                                // Reminders are off, so the event's existing reminder is removed.
                                batch.add(ContentProviderOperation.newDelete(ContentUris.withAppendedId(CalendarContract.Reminders.CONTENT_URI, reminderId)).build())
                            }
                        } else if (reminderEnabled) {
                            // The event has no reminder yet and reminders are on.
                            Timber.i("Inserting reminder for event $eventId")
                            // @formatter:off
                            batch.add(
                                    ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                                            .withValue(CalendarContract.Reminders.EVENT_ID, eventId)
                                            .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                            .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                            .withYieldAllowed(true)
                                            .build()
                            )
                            // @formatter:on
                        }
                    }
                } else if (CalendarOperation.Type.INSERT == operation.type) {
                    inserts++
                    val operationIndex = batch.size
                    // operationIndex was read before this add, so it is this insert's position in
                    // the batch. For example, with 3 operations already queued, the insert sits at
                    // index 3, and its reminder refers to result 3.
                    batch.add(operation.op)
                    // The back reference replaces the "#" EVENT_ID with the id the event insert
                    // returns when the batch runs. This only works because the reminder is queued
                    // after the insert it points to.
                    if (reminderEnabled) {
                        // @formatter:off
                        batch.add(
                                ContentProviderOperation.newInsert(CalendarContract.Reminders.CONTENT_URI)
                                        .withValueBackReference(CalendarContract.Reminders.EVENT_ID, operationIndex)
                                        .withValue(CalendarContract.Reminders.EVENT_ID, "#")
                                        .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                        .withValue(CalendarContract.Reminders.MINUTES, reminderMinutes)
                                        .build()
                        )
                        // @formatter:on
                    }
                }
            }
            Timber.i("Applying ${batch.size} operations to calendar.")
            // If this call throws, nothing is logged to analytics and no result is emitted.
            contentResolver.applyBatch(CalendarContract.AUTHORITY, batch)
            // Counts are logged only after the batch succeeds. They count events only, not
            // reminder operations.
            if (inserts > 0) analytics.logCalendarSyncEventsInserted(inserts)
            if (updates > 0) analytics.logCalendarSyncEventsUpdated(updates)
            true
        }
        // @formatter:on
    }

    /**
     * The end time comes from the show runtime, rounded up for common lengths. A runtime of "22"
     * becomes 30 minutes, "45" becomes 60, and "90" stays 90. An empty runtime gives an event with
     * zero length. A non-numeric runtime makes toLong throw, which ends the sync as false.
     */
    private fun episodeToCalendarContentValues(episode: Episode,
                                       calendarId: Int,
                                       numberFormat: Int): ContentValues {
        val startTime = episode.adjustedAirDate.time
        var minutes: Long = 0

        if (!TextUtils.isEmpty(episode.showRuntime)) {
            minutes = episode.showRuntime!!.toLong()
            if (15 <= minutes && 29 >= minutes) {
                minutes = 30
            } else if (40 <= minutes && 59 >= minutes) {
                minutes = 60
            }
        }

        val endTime = startTime + TimeUnit.MILLISECONDS.convert(minutes, TimeUnit.MINUTES)
        val viewEpisodeUri = UriUtils.buildEpisodeUri(episode.id).toString()

        // The description is the overview, a blank line, then the episode URI. Without an overview
        // it is just the URI. This URI is how allEventsCursor finds the event again.
        val description = StringBuilder()
        if (!TextUtils.isEmpty(episode.overview)) {
            description.append(episode.overview)
        }
        if (description.isNotEmpty()) {
            description.append("\n\n")
        }
        description.append(viewEpisodeUri)

        val values = ContentValues()
        values.put(CalendarContract.Events.DTSTART, startTime)
        values.put(CalendarContract.Events.DTEND, endTime)
        values.put(CalendarContract.Events.TITLE, "${episode.showTitle} - ${EpisodeDisplayUtils.getFormattedEpisodeTitle(episode, numberFormat)}")
        values.put(CalendarContract.Events.EVENT_LOCATION, episode.showNetwork)
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // The device's time zone at sync time is used, so changing the zone makes isSame see a
        // difference, and every synced event is updated.
        val timezone = TimeZone.getDefault()
        values.put(CalendarContract.Events.EVENT_TIMEZONE, timezone.id)
        values.put(CalendarContract.Events.DESCRIPTION, description.toString())
        values.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
        values.put(CalendarContract.Events.CUSTOM_APP_URI, viewEpisodeUri)
        return values
    }

    /**
     * Compares the nine written columns, leaving out _ID. The receiver is the stored event and the
     * argument is the freshly computed values. Equality is on boxed values, so a change in value
     * type counts as a change.
     */
    private fun ContentValues.isSame(values: ContentValues): Boolean {
        return values.get(CalendarContract.Events.DTSTART) == this.get(CalendarContract.Events.DTSTART) &&
                values.get(CalendarContract.Events.DTEND) == this.get(CalendarContract.Events.DTEND) &&
                values.get(CalendarContract.Events.TITLE) == this.get(CalendarContract.Events.TITLE) &&
                values.get(CalendarContract.Events.EVENT_LOCATION) == this.get(CalendarContract.Events.EVENT_LOCATION) &&
                values.get(CalendarContract.Events.CALENDAR_ID) == this.get(CalendarContract.Events.CALENDAR_ID) &&
                values.get(CalendarContract.Events.EVENT_TIMEZONE) == this.get(CalendarContract.Events.EVENT_TIMEZONE) &&
                values.get(CalendarContract.Events.DESCRIPTION) == this.get(CalendarContract.Events.DESCRIPTION) &&
                values.get(CalendarContract.Events.CUSTOM_APP_PACKAGE) == this.get(CalendarContract.Events.CUSTOM_APP_PACKAGE) &&
                values.get(CalendarContract.Events.CUSTOM_APP_URI) == this.get(CalendarContract.Events.CUSTOM_APP_URI)
    }

    companion object {

        /**
         * This must include every column that allEventsMap reads. getColumnIndex returns -1 for a
         * column missing from the projection.
         */
        private val EVENT_PROJECTION = arrayOf(CalendarContract.Events._ID,
                CalendarContract.Events.DTSTART,
                CalendarContract.Events.DTEND,
                CalendarContract.Events.TITLE,
                CalendarContract.Events.EVENT_LOCATION,
                CalendarContract.Events.CALENDAR_ID,
                CalendarContract.Events.EVENT_TIMEZONE,
                CalendarContract.Events.DESCRIPTION,
                CalendarContract.Events.CUSTOM_APP_PACKAGE,
                CalendarContract.Events.CUSTOM_APP_URI)

        /**
         * Gives processOperations the reminder id and its minutes for each event.
         */
        private val REMINDER_PROJECTION = arrayOf(CalendarContract.Reminders._ID,
                CalendarContract.Reminders.EVENT_ID,
                CalendarContract.Reminders.MINUTES)
    }
}
