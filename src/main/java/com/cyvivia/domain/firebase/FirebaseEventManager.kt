/*
 * Mirrors a user's event log between a Firebase Realtime Database node and a local EventDao table.
 * initialize binds the reference for a user id, listens for child additions and removals, purges
 * local events older than 36 hours and registers for auth changes. Sign-out or destroy detaches
 * the listener and clears the reference, so a later initialize can rebind. Incoming children past
 * the age threshold are deleted from Firebase, while newer ones are stored locally only if their
 * key is absent and are then replayed to observable subscribers. The post methods encode their
 * arguments into a data string and write a new event both locally and remotely, doing nothing
 * while unbound.
 */
package com.cyvivia.domain.firebase

import android.annotation.SuppressLint
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.cyvivia.data.database.EventDao
import com.cyvivia.domain.firebase.event.FirebaseEvent
import com.cyvivia.domain.firebase.util.ChildEventListenerAdapter
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.subjects.ReplaySubject
import timber.log.Timber
import com.cyvivia.data.api.model.Event

@Singleton @SuppressLint("DefaultLocale")
class FirebaseEventManager @Inject constructor(
        private val database: FirebaseDatabase,
        private val firebaseAuth: FirebaseAuth,
        private val eventDao: EventDao
) : ChildEventListenerAdapter(), FirebaseAuth.AuthStateListener {

    /**
     * PURGE_THRESHOLD is 36 hours in milliseconds, 129,600,000, and sets the cutoff both for the
     * local purge and for remote deletion in onChildAdded.
     */
    companion object {
        /**
         * Events older than this will be deleted.
         */
        private val PURGE_THRESHOLD = TimeUnit.MILLISECONDS.convert(36, TimeUnit.HOURS)
    }

    /**
     * Null means unbound: initialize only acts while it is null, and sign-out and destroy reset
     * it.
     */
    private var eventsRef: DatabaseReference? = null

    /**
     * A ReplaySubject caches every emitted event, so subscribers that arrive late still receive
     * all events emitted since this singleton was created.
     */
    internal val eventSubject = ReplaySubject.create<FirebaseEvent>()!!

    fun getEventObservable(): Observable<FirebaseEvent> {
        return eventSubject
    }

    fun initialize(userId: Long) {
        // Only do this if we haven't set up the reference yet
        if (this.eventsRef == null) {
            Timber.i("Setting up database references and adding event listeners.")

            // With userId 42 the path becomes "users/42/events".
            val eventsRefPath = String.format(FirebaseConstants.EVENTS_REF, userId)
            this.eventsRef = this.database.getReference(eventsRefPath)

            removeEventListeners()
            // Firebase first calls onChildAdded for each child already stored under the node, then
            // for each new one.
            this.eventsRef?.addChildEventListener(this)

            purgeOldEvents()

            // Removing before adding keeps a single auth registration across repeated initialize
            // and destroy cycles.
            this.firebaseAuth.removeAuthStateListener(this)
            this.firebaseAuth.addAuthStateListener(this)
        } else {
            Timber.d("Already initialized.")
        }
    }

    override fun onAuthStateChanged(auth: FirebaseAuth) {
        // Only sign-out is handled; a later sign-in does not rebind, so initialize must be called
        // again.
        if (auth.currentUser == null) {
            // Logged out
            Timber.i("User logged out, clearing events reference.")
            removeEventListeners()
            this.eventsRef = null
        }
    }

    // Listen for recently created events
    override fun onChildAdded(dataSnapshot: DataSnapshot?, s: String?) {
        if (dataSnapshot != null) {
            val event = dataSnapshot.getValue(FirebaseEvent::class.java)

            if (event != null) {
                // The push key identifies an event both in Firebase and in the local table.
                val key = dataSnapshot.key

                // An event stamped 40 hours ago falls below the cutoff and is removed remotely.
                // Otherwise first() takes one DAO result, and the filter passes only when no row
                // exists, so each key is stored and emitted at most once.
                if (event.time < System.currentTimeMillis() - PURGE_THRESHOLD) {
                    // This event is old
                    Timber.d("Should purge event with key: " + key)
                    // Clear from firebase
                    this.eventsRef?.child(key)?.removeValue()
                } else {
                    // Check if we have this event stored, insert it if not
                    eventDao.getByKey(key).first().filter { event -> event == null }
                            .subscribe({_ ->
                                insertEvent(key, event)

                                // Give event to observable
                                this.eventSubject.onNext(event)
                            }, {
                                // On a lookup error the event is only logged, and is neither
                                // stored nor emitted.
                                t -> Timber.w(t, "An error occurred while retrieving event from database.")
                            })
                }
            }
        }
    }

    /**
     * An event was removed from firebase, so the local copy is deleted as well.
     */
    override fun onChildRemoved(dataSnapshot: DataSnapshot?) {
        if (dataSnapshot != null) {
            val key = dataSnapshot.key
            Timber.d("Event with key: " + key + " was removed. Deleting from local copy.")
            // This also runs for the remote deletions made in onChildRemoved's sibling
            // onChildAdded; the count is 0 when the key was never stored.
            eventDao.deleteByKey(key)
                    .subscribe({count -> Timber.d("Deleted " + count + " events with key " + key)},
                            {t -> Timber.w(t, "An error occurred while deleting event.")})
        }
    }

    /**
     * Afterwards every post method is a no-op until initialize runs again.
     */
    fun destroy() {
        removeEventListeners()
        this.firebaseAuth.removeAuthStateListener(this)
        this.eventsRef = null
    }

    /**
     * Push events to firebase
     */

    fun postEpisodeWatchedEvent(episodeId: String) {
        pushEvent("episode_watched", episodeId)
    }

    fun postEpisodesWatchedEvent(episodeIds: List<String>) {
        // Ids are joined with "|", so ["a", "b"] becomes "a|b".
        pushEvent("episodes_watched", episodeIds.joinToString("|"))
    }

    fun postEpisodeUnwatchedEvent(episodeId: String) {
        pushEvent("episode_unwatched", episodeId)
    }

    fun postEpisodesUnwatchedEvent(episodeIds: List<String>) {
        pushEvent("episodes_unwatched", episodeIds.joinToString("|"))
    }

    fun postSeasonWatchedEvent(showId: Long, season: Int) {
        // Show 10, season 2 becomes "10.2".
        pushEvent("season_watched", showId.toString() + "." + season)
    }

    fun postSeasonUnwatchedEvent(showId: Long, season: Int) {
        pushEvent("season_unwatched", showId.toString() + "." + season)
    }

    fun postAiredWatchedEvent(showId: Long) {
        pushEvent("aired_watched", showId.toString())
    }

    fun postShowWatchedEvent(showId: Long) {
        pushEvent("show_watched", showId.toString())
    }

    fun postShowUnwatchedEvent(showId: Long) {
        pushEvent("show_unwatched", showId.toString())
    }

    fun postFavoriteAddedEvent(showId: Long) {
        pushEvent("favorite_added", showId.toString())
    }

    fun postFavoriteRemovedEvent(showId: Long) {
        pushEvent("favorite_removed", showId.toString())
    }

    fun postShowTagAddedEvent(showId: Long, tagId: Long) {
        // Show 10 with tag 3 becomes "10|3".
        pushEvent("show_tag_added", showId.toString() + "|" + tagId)
    }

    fun postShowTagRemovedEvent(showId: Long, tagId: Long) {
        pushEvent("show_tag_removed", showId.toString() + "|" + tagId)
    }

    fun postEpisodeTagAddedEvent(episodeId: String, tagId: Long) {
        pushEvent("episode_tag_added", episodeId + "|" + tagId)
    }

    fun postEpisodeTagRemovedEvent(episodeId: String, tagId: Long) {
        pushEvent("episode_tag_removed", episodeId + "|" + tagId)
    }

    fun postTagCreatedEvent(tagId: Long, tag: String, color: String) {
        // Tag 5 named "Drama" with color "red" becomes "5|Drama|red".
        pushEvent("tag_created", tagId.toString() + "|" + tag + "|" + color)
    }

    fun postTagUpdatedEvent(tagId: Long, tag: String, color: String) {
        pushEvent("tag_updated", tagId.toString() + "|" + tag + "|" + color)
    }

    fun postTagDeletedEvent(tagId: Long) {
        pushEvent("tag_deleted", tagId.toString())
    }

    private fun pushEvent(eventId: String, data: String) {
        val event = FirebaseEvent(eventId, data, System.currentTimeMillis())
        // push() creates a new unique child key before anything is written.
        val ref = this.eventsRef?.push()
        if (ref != null) {
            val key = ref.key
            // The local row uses the same key, which onChildAdded checks before storing or
            // emitting an incoming event.
            insertEvent(key, event)
            ref.setValue(event)
        }
    }

    /**
     * Insert in local copy.
     */
    internal fun insertEvent(key: String, event: FirebaseEvent) {
        // The last argument records the local insertion time, separate from the event's own time.
        eventDao.insert(Event(key, event.event, event.data, event.time, System.currentTimeMillis()))
                .subscribe({_ -> Timber.d("Inserted event into database.")},
                        {t -> Timber.w(t, "An error occurred while inserting event into database.") })
    }

    /**
     * Helper methods
     */

    private fun removeEventListeners() {
        Timber.i("Removing event listeners.")
        // The safe call makes this a no-op while unbound.
        this.eventsRef?.removeEventListener(this)
    }

    private fun purgeOldEvents() {
        // Rows whose time is below now minus 36 hours are deleted, for example those stamped 40
        // hours ago.
        eventDao.deleteWhereTimeLessThan(System.currentTimeMillis() - PURGE_THRESHOLD)
                    .subscribe({count -> Timber.d("Deleted " + count + " old events.")},
                            {t -> Timber.w(t, "An error occurred while deleting old events.")})
    }
}
