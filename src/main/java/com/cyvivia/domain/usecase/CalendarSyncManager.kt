/*
 * Mirrors upcoming, unwatched episodes into the device calendar chosen in user preferences, and
 * removes the events it created. A sync first reads the existing matching events through
 * getAllEventsCursor into a map keyed by episode id. It then fetches episodes airing in the next
 * 60 days and builds event ContentValues for each, skipping any whose stored event already
 * matches, and wraps the rest as insert or update CalendarOperations. processOperations adds
 * reminder inserts, updates or deletes next to each event and applies everything in one applyBatch
 * call. The delete path reuses the same cursor query to remove every matching event.
 */
package com.cyvivia.domain.usecase

import android.annotation.SuppressLint
import android.content.ContentProviderOperation
import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.CalendarContract
import android.text.TextUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.EpisodeUtils
import com.cyvivia.presentation.util.UriUtils
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

/**
 * Keeps no mutable state of its own, so every call reads preferences and calendar rows anew
 * through the injected ContentResolver.
 */
class CalendarSyncManager @Inject constructor(
    private val context: Context,
    private val contentResolver: ContentResolver,
    private val getEpisodesBetween: GetEpisodesBetween,
    private val userPreferences: UserPreferences,
    private val analytics: AnalyticsManager
) {

    /**
     * Emits true once the batch has been applied. It emits false when no calendar is set or when
     * any step fails, because onErrorReturn turns every error into false. Preferences and the
     * existing-events map are read when this method is called, not on subscription, so an
     * observable subscribed later works from that earlier snapshot.
     */
    fun getSyncAllEpisodesObservable(): Observable<Boolean?> {
        
        // Start time for the duration logged after the batch completes.
        val currentTimeMillis = System.currentTimeMillis()
        val c2 = Calendar.getInstance()
        // The end of the window is 60 days after now, counted in calendar days on the default
        // Calendar instance.
        c2.add(Calendar.DAY_OF_YEAR, 60)
        val fromMillis = System.currentTimeMillis()
        val toMillis = c2.timeInMillis
        val episodeNumberFormat = userPreferences.episodeNumberFormat
        val calendarId = userPreferences.calendarSyncCalendarId
        
        // A calendar id of -1 ends the sync at once with false, before any calendar query or
        // episode fetch.
        if (-1 == calendarId) {
            return Observable.just(false)
        }
        
        // With tag sync turned off, an empty tag list is passed.
        val tagIds = if (userPreferences.syncCalendarForTags()) userPreferences.calendarSyncShowTags else emptyList()
        // The getter runs the calendar query here, synchronously on the calling thread, once per
        // call. Both the filter and the map below consult this one snapshot.
        val eventsMap = allEventsMap
        
        // first() takes only the first list emitted, so the chain finishes after one pass even if
        // the source keeps emitting.
        return getEpisodesBetween
            .execute(fromMillis, true, toMillis, true, tagIds)
            .first()
            .flatMap { allEpisodes ->
                Observable.from(allEpisodes)
                    .filter { episode ->
                        var isSync = !episode.watched && episode.showCalendarSyncEnabled && (!episode.isSpecial ||
                                userPreferences.includeSpecials())
                        
                        // The episode passes the filter only if it is unwatched, its show has
                        // calendar sync on, and it is not a special unless specials are included.
                        // An existing event then drops it when all compared fields equal freshly
                        // built values. Example: an episode whose air time moved by an hour has a
                        // different DTSTART, so it stays and becomes an update.
                        if (isSync && eventsMap.containsKey(episode.id)) {
                            val allEventsValues = eventsMap[episode.id]
                            if (allEventsValues != null) {
                                val curEventValues = episodeToCalendarContentValues(
                                    episode, calendarId, episodeNumberFormat
                                )
                                
                                if (isSame(allEventsValues, curEventValues)) {
                                    isSync = false
                                }
                            } else {
                                isSync = false
                            }
                        }
                        isSync
                    }
                    .map { episode ->
                        var episodeContentValues = episodeToCalendarContentValues(
                            episode, calendarId, episodeNumberFormat
                        )
                        
                        // Presence in the map decides the operation type. The stored _ID of the
                        // existing event becomes the last path segment of the update URI, which
                        // processOperations later reads back as the event id.
                        if (eventsMap.containsKey(episode.id)) {
                            Timber.i("Existing event for episode ${episode.id}, will update.")
                            CalendarOperation(
                                ContentProviderOperation
                                    .newUpdate(
                                        ContentUris.withAppendedId(
                                            CalendarContract.Events.CONTENT_URI,
                                            eventsMap[episode.id]!!.getAsLong(CalendarContract.Events._ID)
                                        )
                                    )
                                    .withValues(episodeContentValues)
                                    .withYieldAllowed(true)
                                    .build(),
                                CalendarOperation.Type.UPDATE
                            )
                        } else {
                            Timber.i("Event for episode ${episode.id} does not exist, will insert.")
                            // Inserts get no yield point, unlike updates.
                            CalendarOperation(
                                ContentProviderOperation
                                    .newInsert(CalendarContract.Events.CONTENT_URI)
                                    .withValues(episodeContentValues)
                                    .build(),
                                CalendarOperation.Type.INSERT
                            )
                        }
                    }
                    .toList()
            }
            .flatMap { curOperations ->
                processOperations(curOperations)
            }
            .doOnNext { 
                // Runs only on success; on error this log is skipped and false is emitted instead.
                Timber.i("Took ${System.currentTimeMillis() - currentTimeMillis}ms to sync episodes to calendar.")
            }
            .onErrorReturn { e ->
                Timber.w(e, "An error occurred while syncing episodes to calendar.")
                 false
            }
    }

    /**
     * Deletion runs on subscription through fromCallable. It emits true also when no events match
     * or the cursor is null. Exceptions from the query or applyBatch reach the subscriber as
     * errors, since nothing here maps them to false.
     */
    fun getDeleteAllEpisodeEventsObservable(): Observable<Boolean?> {
        return Observable.fromCallable {
            val cursor = getAllEventsCursor()
            
            // use closes the cursor on every path, including when applyBatch throws.
            cursor?.use {
                if (it.moveToFirst()) {
                    val curOperations = ArrayList<ContentProviderOperation>(it.count)
                    do {

                        // Only the _ID is needed; each row becomes one delete of
                        // Events.CONTENT_URI with that id appended.
                        val eventId = it.getLong(it.getColumnIndex(CalendarContract.Events._ID))
                        curOperations.add(
                            ContentProviderOperation
                                .newDelete(
                                    ContentUris.withAppendedId(
                                        CalendarContract.Events.CONTENT_URI,
                                        eventId
                                    )
                                )
                                .build()
                        )
                    } while (it.moveToNext())
                    
                    Timber.i("Deleting ${curOperations.size} events from calendar.")
                    // All deletes are sent in a single batch.
                    contentResolver.applyBatch(CalendarContract.AUTHORITY, curOperations)
                }
            }

            true
        }
    }

    /**
     * Rows whose CUSTOM_APP_URI is empty or null are skipped, and two rows for the same episode id
     * leave only the later one. Values are put with the same types episodeToCalendarContentValues
     * uses (Long for times, Int for CALENDAR_ID). This matters because isSame compares boxed
     * values with equals, and a Long never equals an Int.
     */
    private val allEventsMap: Map<String, ContentValues>
        get() {
            val allEventsValuesMap = HashMap<String, ContentValues>()
            val allEventsCursor = getAllEventsCursor()
            try {
                if (allEventsCursor != null && allEventsCursor.moveToFirst()) {
                    do {
                        val episodeUri = allEventsCursor.getString(
                            allEventsCursor.getColumnIndex(CalendarContract.Events.CUSTOM_APP_URI)
                        )
                        if (!TextUtils.isEmpty(episodeUri)) {
                            val uri = Uri.parse(episodeUri)
                            // The key is the URI's last path segment, so a URI ending in 123 gives
                            // the key "123". It must equal Episode.id for the sync's lookups to
                            // match.
                            val episodeId = uri.lastPathSegment
                            val eventValues = ContentValues()
                            // _ID is kept so an update can target this event; isSame does not
                            // compare it.
                            eventValues.put(
                                CalendarContract.Events._ID,
                                allEventsCursor.getLong(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events._ID
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.DTSTART,
                                allEventsCursor.getLong(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.DTSTART
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.DTEND,
                                allEventsCursor.getLong(
                                    allEventsCursor.getColumnIndex(CalendarContract.Events.DTEND)
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.TITLE,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(CalendarContract.Events.TITLE)
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.EVENT_LOCATION,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.EVENT_LOCATION
                                    )
                                )
                            )
                            // Read with getInt rather than getLong to match the Int calendarId put
                            // into new values.
                            eventValues.put(
                                CalendarContract.Events.CALENDAR_ID,
                                allEventsCursor.getInt(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.CALENDAR_ID
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.EVENT_TIMEZONE,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.EVENT_TIMEZONE
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.DESCRIPTION,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.DESCRIPTION
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.CUSTOM_APP_PACKAGE,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.CUSTOM_APP_PACKAGE
                                    )
                                )
                            )
                            eventValues.put(
                                CalendarContract.Events.CUSTOM_APP_URI,
                                allEventsCursor.getString(
                                    allEventsCursor.getColumnIndex(
                                        CalendarContract.Events.CUSTOM_APP_URI
                                    )
                                )
                            )
                            allEventsValuesMap[episodeId] = eventValues
                        }
                    } while (allEventsCursor.moveToNext())
                }
                return allEventsValuesMap
            } finally {
                // finally closes the cursor even when a column read throws; the map returned above
                // is already complete by then.
                allEventsCursor?.close()
            }
        }

    /**
     * Returns a cursor the caller must close, which is why the Recycle lint is suppressed; both
     * callers here close it. The result may be null when the provider returns no cursor.
     */
    @SuppressLint("Recycle")
    fun getAllEventsCursor(): Cursor? {
        val searchUri = UriUtils.buildAllEpisodesUri().toString()
        // Matches events by description rather than by calendar id. Events in any calendar whose
        // description contains the search string are found, including ones in a calendar that is
        // no longer selected.
        val selection = CalendarContract.Events.DESCRIPTION + " like ?"

        // The LIKE wildcards on both sides match the string anywhere in the description. Any % or
        // _ inside the search URI itself would also act as a wildcard.
        return contentResolver.query(CalendarContract.Events.CONTENT_URI, EVENT_PROJECTION, selection, arrayOf("%$searchUri%"), null)
    }

    /**
     * Expands the event operations into one batch list, keeping each reminder change right after
     * its event, then applies it on subscription via fromCallable. Exceptions from the query or
     * applyBatch become errors that the caller's onErrorReturn maps to false. Only the INSERT and
     * UPDATE types are acted on; any other type adds nothing to the batch.
     */
    private fun processOperations(curOperations: List<CalendarOperation>): Observable<Boolean?> {
        return Observable.fromCallable {

            val reminderTime = userPreferences.calendarSyncReminderTime
            // A negative reminder time turns reminders off; zero still counts as enabled.
            val isReminderEnabled = reminderTime >= 0

            var updates = 0
            var inserts = 0
            val vOperations = ArrayList<ContentProviderOperation>()

            for (opts in curOperations) {
                if (opts.type == CalendarOperation.Type.UPDATE) {
                    ++updates
                    vOperations.add(opts.op)

                    // The update URI was built as Events.CONTENT_URI plus the event _ID, so its
                    // last segment is that id as a string, used as the reminder query argument.
                    val eventId = opts.op.uri.lastPathSegment
                    var reminderCursor: Cursor? = null

                    try {
                        reminderCursor = contentResolver.query(
                            CalendarContract.Reminders.CONTENT_URI, REMINDER_PROJECTION,
                            CalendarContract.Reminders.EVENT_ID + "=?", arrayOf(eventId), null
                        )

                        // Only the first reminder row is examined; any further reminders for the
                        // same event are left as they are.
                        if (reminderCursor != null && reminderCursor.moveToFirst()) {
                            val reminderId = reminderCursor.getLong(
                                reminderCursor.getColumnIndex(CalendarContract.Reminders._ID)
                            )
                            val minutes = reminderCursor.getInt(
                                reminderCursor.getColumnIndex(CalendarContract.Reminders.MINUTES)
                            )

                            // Example: with the preference at 15 and a stored reminder of 10
                            // minutes, an update to 15 is added. A stored 15 adds nothing.
                            if (isReminderEnabled) {
                                if (minutes != reminderTime) {
                                    Timber.i("Updating reminder with id $reminderId for event $eventId")
                                    vOperations.add(
                                        ContentProviderOperation
                                            .newUpdate(
                                                ContentUris.withAppendedId(
                                                    CalendarContract.Reminders.CONTENT_URI,
                                                    reminderId
                                                )
                                            )
                                            .withValue(CalendarContract.Reminders.MINUTES, reminderTime)
                                            .withYieldAllowed(true)
                                            .build()
                                    )
                                }
                            } else {
                                // With reminders off, an existing reminder is removed only on a
                                // sync that updates its event. Events skipped as unchanged keep
                                // their reminders.
                                Timber.i("Deleting reminder with id $reminderId for event $eventId")
                                vOperations.add(
                                    ContentProviderOperation
                                        .newDelete(
                                            ContentUris.withAppendedId(
                                                CalendarContract.Reminders.CONTENT_URI,
                                                reminderId
                                            )
                                        )
                                        .build()
                                )
                            }
                        } else if (isReminderEnabled) {
                            // The known event id is used directly, because the event already
                            // exists.
                            Timber.i("Inserting reminder for event $eventId")
                            vOperations.add(
                                ContentProviderOperation
                                    .newInsert(CalendarContract.Reminders.CONTENT_URI)
                                    .withValue(CalendarContract.Reminders.EVENT_ID, eventId)
                                    .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                    .withValue(CalendarContract.Reminders.MINUTES, reminderTime)
                                    .withYieldAllowed(true)
                                    .build()
                            )
                        }

                    } finally {
                        reminderCursor?.close()
                    }

                } else if (opts.type == CalendarOperation.Type.INSERT) {
                    ++inserts
                    // Captured before the insert is added, so it is the index the insert will have
                    // in the batch. For example, with three operations already queued, the event
                    // insert is index 3 and the reminder's back reference points at result 3.
                    val eventsInserted = vOperations.size
                    vOperations.add(opts.op)
                    if (isReminderEnabled) {
                        // The reminder's event id is taken from the result of the event insert just added
                        vOperations.add(
                            ContentProviderOperation
                                .newInsert(CalendarContract.Reminders.CONTENT_URI)
                                .withValueBackReference(CalendarContract.Reminders.EVENT_ID, eventsInserted)
                                .withValue(CalendarContract.Reminders.EVENT_ID, "#")
                                .withValue(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
                                .withValue(CalendarContract.Reminders.MINUTES, reminderTime)
                                .build()
                        )
                    }

                }

            }

            Timber.i("Applying ${vOperations.size} operations to calendar.")
            // Operations are applied in list order. Analytics is logged only after applyBatch
            // returns without throwing.
            contentResolver.applyBatch(CalendarContract.AUTHORITY, vOperations)
            // The counts cover event operations only, not reminder operations.
            if (inserts > 0) {
                analytics.logCalendarSyncEventsInserted(inserts)
            }
            if (updates > 0) {
                analytics.logCalendarSyncEventsUpdated(updates)
            }
            true

        }
    }

    /**
     * Builds the full set of event columns for one episode. allEventsMap reads the same columns
     * back and isSame compares them, so adding a column here needs matching changes there and in
     * EVENT_PROJECTION.
     */
    private fun episodeToCalendarContentValues(episode: Episode, calendarId: Int,
                                                       episodeNumberFormat: Int): ContentValues {

        val episodeTime = episode.adjustedAirDate.time
        val runtime = episode.showRuntime
        var runtimeInMinutes: Long = 0

        // A non-numeric runtime makes toLong throw, which fails the whole sync to false. A null or
        // empty runtime leaves 0, so the event ends when it starts.
        if (null != runtime && runtime.isNotEmpty()) {
            runtimeInMinutes = runtime.toLong()
            // Rounds short runtimes up: 22 becomes 30 and 45 becomes 60. Values from 30 to 39,
            // under 15, and 60 or more stay unchanged, so 35 stays 35.
            runtimeInMinutes = when (runtimeInMinutes) {
                in 15..29 -> 30
                in 40..59 -> 60
                else -> runtimeInMinutes
            }

        }

        // The same URL goes into both the description and CUSTOM_APP_URI. Its last segment becomes
        // the map key on the next sync.
        val url = UriUtils.buildEpisodeUri(episode.id).toString()
        val descriptionBuilder = StringBuilder()

        if (!TextUtils.isEmpty(episode.overview)) {
            descriptionBuilder.append(episode.overview)
        }

        // The blank line separates overview and URL only when an overview exists; otherwise the
        // description is just the URL.
        if (descriptionBuilder.isNotEmpty()) {
            descriptionBuilder.append("\n\n")
        }

        descriptionBuilder.append(url)

        val eventValues = ContentValues()
        eventValues.put(CalendarContract.Events.DTSTART, episodeTime)
        // Minutes become milliseconds here: 30 minutes add 1,800,000 ms to DTSTART.
        eventValues.put(CalendarContract.Events.DTEND, episodeTime + runtimeInMinutes * 60 * 1000)
        eventValues.put(CalendarContract.Events.TITLE, "${episode.showTitle} - ${EpisodeUtils.getFormattedEpisodeTitle(episode, episodeNumberFormat)}")
        eventValues.put(CalendarContract.Events.EVENT_LOCATION, episode.showNetwork)
        eventValues.put(CalendarContract.Events.CALENDAR_ID, calendarId)
        // The device's default zone is stored. After the device zone changes, every existing event
        // differs in isSame and is rewritten on the next sync.
        eventValues.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        eventValues.put(CalendarContract.Events.DESCRIPTION, descriptionBuilder.toString())
        eventValues.put(CalendarContract.Events.CUSTOM_APP_PACKAGE, context.packageName)
        eventValues.put(CalendarContract.Events.CUSTOM_APP_URI, url)

        return eventValues
    }

    /**
     * True only when all nine columns are equal by equals, with two nulls counting as equal. _ID
     * is ignored because freshly built values have none.
     */
    private fun isSame(existingEventValues: ContentValues, curEventValues: ContentValues): Boolean {
        return !(curEventValues.get(CalendarContract.Events.DTSTART) != existingEventValues.get(CalendarContract.Events.DTSTART)
                || curEventValues.get(CalendarContract.Events.DTEND) != existingEventValues.get(CalendarContract.Events.DTEND)
                || curEventValues.get(CalendarContract.Events.TITLE) != existingEventValues.get(CalendarContract.Events.TITLE)
                || curEventValues.get(CalendarContract.Events.EVENT_LOCATION) != existingEventValues.get(CalendarContract.Events.EVENT_LOCATION)
                || curEventValues.get(CalendarContract.Events.CALENDAR_ID) != existingEventValues.get(CalendarContract.Events.CALENDAR_ID)
                || curEventValues.get(CalendarContract.Events.EVENT_TIMEZONE) != existingEventValues.get(CalendarContract.Events.EVENT_TIMEZONE)
                || curEventValues.get(CalendarContract.Events.DESCRIPTION) != existingEventValues.get(CalendarContract.Events.DESCRIPTION)
                || curEventValues.get(CalendarContract.Events.CUSTOM_APP_PACKAGE) != existingEventValues.get(CalendarContract.Events.CUSTOM_APP_PACKAGE)
                || curEventValues.get(CalendarContract.Events.CUSTOM_APP_URI) != existingEventValues.get(CalendarContract.Events.CUSTOM_APP_URI))
    }

    /**
     * Pairs a built provider operation with its kind so processOperations can decide which
     * reminder work to add.
     */
    class CalendarOperation(var op: ContentProviderOperation, var type: Type) {
        enum class Type {
            INSERT,
            UPDATE,
            DELETE
        }
    }

    companion object {

        /**
         * Must list every column allEventsMap reads, since getColumnIndex returns -1 for an absent
         * column.
         */
        private val EVENT_PROJECTION = arrayOf(
            CalendarContract.Events._ID, CalendarContract.Events.DTSTART, CalendarContract.Events.DTEND, CalendarContract.Events.TITLE, CalendarContract.Events.EVENT_LOCATION, CalendarContract.Events.CALENDAR_ID, CalendarContract.Events.EVENT_TIMEZONE, CalendarContract.Events.DESCRIPTION, CalendarContract.Events.CUSTOM_APP_PACKAGE, CalendarContract.Events.CUSTOM_APP_URI)

        /**
         * EVENT_ID is projected, though only _ID and MINUTES are read from the reminder cursor.
         */
        private val REMINDER_PROJECTION = arrayOf(
            CalendarContract.Reminders._ID, CalendarContract.Reminders.EVENT_ID, CalendarContract.Reminders.MINUTES)
    }
}
