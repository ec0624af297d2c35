/*
 * Builds an EpisodeManager over a real TVSFDatabase, an EventBus and a FirebaseEventManager, and
 * subscribes the test class to collect every EpisodesUpdatedEvent. The user's events live under
 * users/<id>/events. A mark made locally is written there for the other devices, and events that
 * another device pushes there flow back into the database. Firebase callbacks run on the main
 * looper, so the test idles it. For remote events it also polls with settle until the database
 * shows the change.
 */
package com.cyvivia.domain

import android.app.Application
import android.os.Looper
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.domain.event.EpisodesUpdatedEvent
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.firebase.device.Device
import com.cyvivia.firebase.event.FirebaseEvent
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.firebase.util.ChildEventListenerAdapter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.FirebaseDatabase
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Marking episodes watched on this device, and applying marks made on another one,
 * on the real SQLite database and the in-memory Firebase stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class EpisodeSyncTest {
    private val userId = 7L
    /**
     * Two episodes of show 101, season 1, which the remote events mark and unmark together.
     */
    private val ids = listOf("101.1.1", "101.1.2")
    private val eventBus = EventBus()
    /**
     * onEpisodesUpdated fills this list once setUp registers the test on the bus.
     */
    private val posted = mutableListOf<EpisodesUpdatedEvent>()
    private lateinit var database: TVSFDatabase
    private lateinit var firebase: FirebaseDatabase
    private lateinit var manager: EpisodeManager

    @Subscribe
    fun onEpisodesUpdated(event: EpisodesUpdatedEvent) {
        posted += event
    }

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        database = TVSFDatabase(context)
        ids.forEach { id ->
            database.episodeDao.save(Episode().apply {
                this.id = id
                seriesId = 101
                seasonNum = 1
                episodeNum = id.substringAfterLast('.').toInt()
            }).toBlocking().first()
        }
        firebase = FirebaseDatabase.getInstance()
        // Another device of this user was used an hour ago, so changes are pushed for it.
        firebase.getReference("users/$userId/devices/other-device")
                .setValue(Device("other-device", System.currentTimeMillis() - 3_600_000))
        // Signed in, as after login; a signed-out user's references are dropped.
        FirebaseAuth.getInstance().signInWithCustomToken(userId.toString())
        val eventManager = FirebaseEventManager(firebase, FirebaseAuth.getInstance(),
                FirebaseAnalytics.getInstance(context), database.eventDao)
        // The event manager is set to this user before the EpisodeManager is built on it.
        eventManager.initialize(userId)
        manager = EpisodeManager(eventBus, eventManager, database)
        manager.initialize()
        // Registered after the managers are initialised, so updates posted during setup are not
        // collected.
        eventBus.register(this)
        // This device's own record is written and read back through main-thread callbacks.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Idles the main looper and checks done every 20 ms for up to 5 seconds. On timeout it returns
     * silently, so callers make their assertions afterwards.
     */
    private fun settle(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5_000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(20)
        } while (System.currentTimeMillis() < deadline)
    }

    private fun episode(id: String) = database.episodeDao.getEpisode(id).toBlocking().first()

    private fun pushedEvents(): List<FirebaseEvent> {
        val events = mutableListOf<FirebaseEvent>()
        // A child listener also receives each existing child through onChildAdded, so this lists
        // every event pushed so far. The idle below delivers those callbacks before the list is
        // returned.
        firebase.getReference("users/$userId/events").addChildEventListener(object : ChildEventListenerAdapter() {
            override fun onChildAdded(dataSnapshot: DataSnapshot, s: String?) {
                events += dataSnapshot.getValue(FirebaseEvent::class.java)!!
            }
        })
        shadowOf(Looper.getMainLooper()).idle()
        return events
    }

    @Test
    fun markingWatchedHereStoresItUnsyncedAndTellsTheOtherDevices() {
        // Blocking on first waits until the marks are saved.
        manager.markEpisodesWatched(ids).toBlocking().first()

        assertTrue(ids.all { episode(it).watched })
        // Both marked episodes are listed as unsynced, and the ids are sorted so the DAO's order
        // does not matter.
        assertEquals(ids, database.episodeDao.unsyncedEpisodes.toBlocking().first().map { it.id }.sorted())
        // Exactly one update event was posted, flagged as not synced.
        assertEquals(listOf(false), posted.map { it.synced })
        // single requires exactly one event covering both episodes, with their ids pipe-joined in
        // its data.
        val pushed = pushedEvents().single()
        assertEquals("episodes_watched", pushed.event)
        assertEquals("101.1.1|101.1.2", pushed.data)
    }

    @Test
    fun marksFromAnotherDeviceAreAppliedAsAlreadySynced() {
        // push creates a new child key, as another device writing an event would.
        firebase.getReference("users/$userId/events").push()
                .setValue(FirebaseEvent("episodes_watched", ids.joinToString("|"), System.currentTimeMillis()))
        settle { ids.all { episode(it).watched } }
        assertTrue(ids.all { episode(it).watched })

        firebase.getReference("users/$userId/events").push()
                .setValue(FirebaseEvent("season_unwatched", "101|1", System.currentTimeMillis()))
        settle { ids.none { episode(it).watched } }

        assertTrue(ids.none { episode(it).watched })
        // Changes that arrived through Firebase leave nothing unsynced, and every update posted
        // for them is marked synced.
        assertTrue(database.episodeDao.unsyncedEpisodes.toBlocking().first().isEmpty())
        assertTrue(posted.isNotEmpty() && posted.all { it.synced })
    }
}
