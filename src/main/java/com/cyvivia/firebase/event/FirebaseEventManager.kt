/*
 * Keeps a per-user event log in Firebase Realtime Database in step with a local event table and
 * passes incoming events to subscribers. initialize(userId) builds the events and devices
 * references, records the current install, attaches listeners, deletes local events older than 36
 * hours and watches auth state. A logout or destroy() detaches the listeners and nulls both
 * references, so initialize can run again. The post methods encode their arguments as pipe-joined
 * strings for pushEvent, which writes only when more than one device was used within 36 hours. The
 * shared devices set, filled by deviceListener, drives both that check and an analytics user
 * property.
 */
package com.cyvivia.firebase.event

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.iid.FirebaseInstanceId
import com.cyvivia.data.api.model.Event
import com.cyvivia.data.database.EventDao
import com.cyvivia.firebase.FirebaseConstants
import com.cyvivia.firebase.device.Device
import com.cyvivia.firebase.util.ChildEventListenerAdapter
import java.util.Date
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton
import rx.Observable
import rx.subjects.ReplaySubject
import timber.log.Timber

/**
 * Acts as the child listener for the events node and as an auth listener; device changes go to the
 * separate deviceListener.
 */
@Singleton
class FirebaseEventManager @Inject constructor(private val database: FirebaseDatabase,
                                               private val firebaseAuth: FirebaseAuth,
                                               private val firebaseAnalytics: FirebaseAnalytics,
                                               private val eventDao: EventDao) : ChildEventListenerAdapter(), FirebaseAuth.AuthStateListener {

    companion object {
        /**
         * 36 hours is 129,600,000 ms; it is both the age past which events are purged and the
         * window within which a device counts as active.
         */
        private val PURGE_THRESHOLD = TimeUnit.MILLISECONDS.convert(36, TimeUnit.HOURS)
    }

    private var eventsRef: DatabaseReference? = null
    private var devicesRef: DatabaseReference? = null

    /**
     * A ReplaySubject hands every event emitted since creation to each new subscriber, not only
     * later ones.
     */
    internal val eventSubject = ReplaySubject.create<FirebaseEvent>()
    val eventObservable: Observable<FirebaseEvent> = eventSubject

    /**
     * Mirror of the devices node, changed only by deviceListener callbacks and emptied on logout
     * or destroy.
     */
    private val devices = mutableSetOf<Device>()

    fun initialize(userId: Long) {
        // Setup runs only when both references are null. Logout and destroy leave both null.
        if (eventsRef == null && devicesRef == null) {
            Timber.i("Setting up database references and adding event listeners.")
            // Formatting with userId gives each user separate event and device paths.
            eventsRef = database.getReference(String.format(FirebaseConstants.EVENTS_REF, userId))
            devicesRef = database.getReference(String.format(FirebaseConstants.DEVICES_REF, userId))
            // Must follow the assignments above, since initializeDevice works through devicesRef.
            initializeDevice()
            // Clears these listeners from the new references before adding them, so neither is
            // attached twice.
            removeEventListeners()
            eventsRef?.addChildEventListener(this)
            devicesRef?.addChildEventListener(deviceListener)
            purgeOldEvents()
            // Removing before adding keeps a single auth registration even if setup runs more than
            // once.
            firebaseAuth.removeAuthStateListener(this)
            firebaseAuth.addAuthStateListener(this)
        } else {
            Timber.d("Already initialized.")
        }
    }

    private fun initializeDevice() {
        devicesRef?.run {
            val id = FirebaseInstanceId.getInstance().id
            // A single read and then a write: an unknown install gets a new record with lastUsed
            // set to now, and a known one has lastUsed refreshed. The write in turn reaches
            // deviceListener as an add or a change.
            child(id).addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    val device: Device? = dataSnapshot.getValue(Device::class.java)
                    when (device) {
                        null -> {
                            Timber.i("No device found for $id")
                            child(id).setValue(Device(id, System.currentTimeMillis()))
                        }
                        else -> {
                            Timber.i("Device exists for $id. Last used: ${Date(device.lastUsed)}")
                            device.lastUsed = System.currentTimeMillis()
                            child(id).setValue(device)
                        }
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                }
            })
        }
    }

    /**
     * The listeners are removed and the references cleared, which lets initialize run again for
     * the next user.
     */
    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        // Only sign-out acts here; a sign-in leaves the references untouched until initialize is
        // called.
        if (firebaseAuth.currentUser == null) {
            Timber.i("User logged out, clearing events reference.")
            removeEventListeners()
            devices.clear()
            devicesRef = null
            eventsRef = null
        }
    }

    override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
        dataSnapshot.getValue(FirebaseEvent::class.java)?.let { event ->
            dataSnapshot.key?.let { key ->
                when {
                    // With a cutoff of now minus 36 hours, an event stamped 40 hours ago is
                    // deleted remotely, which then reaches onChildRemoved and deletes the local
                    // copy too.
                    event.time < System.currentTimeMillis() - PURGE_THRESHOLD -> {
                        Timber.d("Should purge event with key: $key")
                        eventsRef?.child(key)?.removeValue()
                    }
                    else -> {
                        // first() takes one lookup result, and the filter passes it only when it
                        // is null, meaning no local row has this key. Events already stored,
                        // including those this install pushed itself, are therefore neither
                        // inserted again nor emitted.
                        eventDao.getByKey(key).first().filter { it == null }
                                .subscribe({
                                    insertEvent(key, event)
                                    eventSubject.onNext(event)
                                }, { Timber.w(it, "An error occurred while retrieving event from database.") })
                    }
                }
            }
        }
    }

    override fun onChildRemoved(dataSnapshot: DataSnapshot) {
        dataSnapshot.key?.let { key ->
            Timber.d("Event with key: $key was removed. Deleting from local copy.")
            // The delete emits the number of rows removed.
            eventDao.deleteByKey(key).subscribe({ Timber.d("Deleted $it events with key $key") },
                    { Timber.w(it, "An error occurred while deleting event.") })
        }
    }

    /**
     * A separate listener object is needed because the outer class already handles child events
     * for the events node.
     */
    private val deviceListener = object: ChildEventListenerAdapter() {

        override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
            dataSnapshot.getValue(Device::class.java)?.let { device ->
                Timber.i("Device added: $device")
                devices.add(device)
                updateUserProperties()
            }
        }

        override fun onChildChanged(dataSnapshot: DataSnapshot, s: String?) {
            // Rebuilds the whole set from one full read of the devices node instead of patching a
            // single entry.
            devicesRef?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    devices.clear()
                    snapshot.children.mapNotNullTo(devices) { it.getValue(Device::class.java) }
                    updateUserProperties()
                }

                override fun onCancelled(error: DatabaseError) {
                }
            })
        }

        override fun onChildRemoved(dataSnapshot: DataSnapshot) {
            dataSnapshot.getValue(Device::class.java).let { device ->
                Timber.i("Device removed: $device")
                // Removal succeeds only if the snapshot's Device equals the stored entry.
                devices.remove(device)
                updateUserProperties()
            }
        }
    }

    /**
     * Unlike the logout path, this also detaches the auth listener, so only a new initialize call
     * restores any syncing.
     */
    fun destroy() {
        removeEventListeners()
        firebaseAuth.removeAuthStateListener(this)
        devices.clear()
        eventsRef = null
        devicesRef = null
    }

    fun postEpisodeWatchedEvent(episodeId: String) = pushEvent("episode_watched", episodeId)

    /**
     * Several IDs are joined with "|", so ["a", "b"] is sent as "a|b".
     */
    fun postEpisodesWatchedEvent(episodeIds: List<String>) = pushEvent("episodes_watched", episodeIds.joinToString("|"))

    fun postEpisodeUnwatchedEvent(episodeId: String) = pushEvent("episode_unwatched", episodeId)

    fun postEpisodesUnwatchedEvent(episodeIds: List<String>) = pushEvent("episodes_unwatched", episodeIds.joinToString("|"))

    fun postSeasonWatchedEvent(showId: Long, season: Int) = pushEvent("season_watched", "$showId|$season")

    fun postSeasonUnwatchedEvent(showId: Long, season: Int) = pushEvent("season_unwatched", "$showId|$season")

    fun postAiredWatchedEvent(showId: Long) = pushEvent("aired_watched", "$showId")

    fun postShowWatchedEvent(showId: Long) = pushEvent("show_watched", "$showId")

    fun postShowUnwatchedEvent(showId: Long) = pushEvent("show_unwatched", "$showId")

    fun postFavoriteAddedEvent(showId: Long) = pushEvent("favorite_added", "$showId")

    fun postFavoriteRemovedEvent(showId: Long) = pushEvent("favorite_removed", "$showId")

    fun postShowTagAddedEvent(showId: Long, tagId: Long) = pushEvent("show_tag_added", "$showId|$tagId")

    fun postShowTagRemovedEvent(showId: Long, tagId: Long) = pushEvent("show_tag_removed", "$showId|$tagId")

    fun postEpisodeTagAddedEvent(episodeId: String, tagId: Long) = pushEvent("episode_tag_added", "$episodeId|$tagId")

    fun postEpisodeTagRemovedEvent(episodeId: String, tagId: Long) = pushEvent("episode_tag_removed", "$episodeId|$tagId")

    /**
     * The three fields are joined in the order tagId, tag, color.
     */
    fun postTagCreatedEvent(tagId: Long, tag: String, color: String) = pushEvent("tag_created", "$tagId|$tag|$color")

    fun postTagUpdatedEvent(tagId: Long, tag: String, color: String) = pushEvent("tag_updated", "$tagId|$tag|$color")

    fun postTagDeletedEvent(tagId: Long) = pushEvent("tag_deleted", "$tagId")

    private fun pushEvent(event: String, data: String) {

        // A device is active if lastUsed falls within the last 36 hours; one last used 10 hours
        // ago counts, one from 50 hours ago does not.
        val activeDevices = devices.filter { it.lastUsed > System.currentTimeMillis() - PURGE_THRESHOLD }

        // More than one active device is required, so a user with a single device causes no remote
        // writes; the check sees this install only once its record has been read into the set.
        if (activeDevices.size > 1) {
            Timber.i("User has ${activeDevices.size} active devices. Will push an event.")

            val firebaseEvent = FirebaseEvent(event, data, System.currentTimeMillis())

            // push() creates a unique key on the client. The local insert comes before setValue,
            // so when the write echoes back through onChildAdded the key is already stored and the
            // event is not emitted again.
            eventsRef?.push()?.let {
                it.key?.let { key ->
                    insertEvent(key, firebaseEvent)
                    it.setValue(firebaseEvent)
                }
            }

        } else {
            Timber.i("User only has one active device, will not push an event.")
        }
    }

    private fun insertEvent(key: String, firebaseEvent: FirebaseEvent) {
        // The last argument is the local insert time, kept apart from firebaseEvent.time, which is
        // when the event was created.
        eventDao.insert(Event(key, firebaseEvent.event, firebaseEvent.data, firebaseEvent.time,
                System.currentTimeMillis()))
                .subscribe({ Timber.d("Inserted event into database.") }, { Timber.w(it, "An error occurred while inserting event into database.") })
    }

    private fun removeEventListeners() {
        Timber.i("Removing event listeners.")
        eventsRef?.removeEventListener(this)
        devicesRef?.removeEventListener(deviceListener)
    }

    /**
     * Removes local events older than the 36-hour cutoff; the result is the number deleted.
     */
    private fun purgeOldEvents() =
            eventDao.deleteWhereTimeLessThan(System.currentTimeMillis() - PURGE_THRESHOLD)
                    .subscribe({ Timber.d("Deleted $it old events.") }, { Timber.w(it, "An error occurred while deleting old events.") })

    /**
     * Counts every known device, not only the active ones used by pushEvent.
     */
    private fun updateUserProperties() {
        if (devices.size > 1) {
            firebaseAnalytics.setUserProperty("multiple_devices", "true")
        } else {
            firebaseAnalytics.setUserProperty("multiple_devices", "false")
        }
    }
}
