/*
 * Checks, against the API started by StubServers, that DataSyncManager uploads locally changed
 * episodes and followed shows and then clears their unsynced state, and that ShowManager fetches a
 * newly followed show. setUp first creates a new user through the client and puts its id and key
 * into the credentials object that AuthInterceptor is built with. It then saves three episodes of
 * show 101 into the database and sets a mix of watched and unwatched marks, some on the server and
 * some only locally. Each test then builds its managers over that same client and database.
 */
package com.cyvivia.domain

import android.app.Application
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.domain.manager.DataSyncManager
import com.cyvivia.domain.manager.ShowManager
import com.cyvivia.firebase.event.FirebaseEventManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.stubs.server.StubServers
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import rx.Observable

/**
 * Following a show, and what an upload of local changes sends to the API and when
 * rows count as synced.
 */
@RunWith(RobolectricTestRunner::class)
class UploadTest {
    /**
     * AuthInterceptor is built with this object, so aRejectedUploadKeepsTheMarksForTheNextRun can
     * change the key after setUp and expect the later upload to be refused.
     */
    private val credentials = object : TVSFCredentialsStore {
        override var userId = 0L
        override var apiKey: String? = ""
        override fun clearAccount(): Observable<Void> = Observable.empty()
    }
    private lateinit var client: TVSFApiClient
    private lateinit var database: TVSFDatabase

    @Before
    fun setUp() {
        StubServers.start()
        client = TVSFApiClient(ApiModule().provideHttpClient(AuthInterceptor(credentials, EventBus())))
        // The nanoTime suffix gives each setUp a different email, so every test gets its own user.
        val user = client.userService.create("upload-${System.nanoTime()}@example.com", "5f4dcc3b5aa765d61d8327deb882cf99")
                .toBlocking().first()
        credentials.userId = user.userId
        credentials.apiKey = user.apiKey

        // Saves episodes 101.1.1 to 101.1.3, season 1, numbers 1 to 3, before any marks are set.
        database = TVSFDatabase(RuntimeEnvironment.getApplication())
        (1..3).forEach { number ->
            database.episodeDao.save(Episode().apply { id = "101.1.$number"; seriesId = 101; seasonNum = 1; episodeNum = number })
                    .toBlocking().first()
        }
        // Watched on the server earlier, then unwatched here; two more watched here.
        client.watchService.addEpisodesRx("101.1.3").toBlocking().first()
        // These local marks and the unwatch below are left unsynced, as
        // aRejectedUploadKeepsTheMarksForTheNextRun shows by finding all three ids awaiting
        // upload.
        database.episodeDao.markEpisodesWatched(listOf("101.1.1", "101.1.2"), false).toBlocking().first()
        // 101.1.3 was marked watched on the server just above, so after a good upload only 101.1.1
        // and 101.1.2 should be watched there.
        database.episodeDao.markEpisodeUnwatched("101.1.3", false).toBlocking().first()
    }

    /**
     * Only the follow test needs this, to build ShowManager.
     */
    private fun firebaseEventManager() = FirebaseEventManager(FirebaseDatabase.getInstance(), FirebaseAuth.getInstance(),
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), database.eventDao)

    /**
     * Ids are sorted so that comparisons do not depend on the DAO's order.
     */
    private fun unsyncedIds() = database.episodeDao.unsyncedEpisodes.toBlocking().first().map { it.id }.sorted()

    @Test
    fun watchedAndUnwatchedMarksReachTheServerAndAreThenSynced() {
        // uploadEpisodes emits true when the server accepts the marks.
        assertTrue(DataSyncManager(database, client).uploadEpisodes().toBlocking().first())

        val onServer = client.episodeService.getAllEpisodes(101).toBlocking().first()
        // The unwatch of 101.1.3 must have reached the server, leaving only the two local watches.
        assertEquals(listOf("101.1.1", "101.1.2"), onServer.filter { it.watched }.map { it.id }.sorted())
        assertEquals(emptyList<String>(), unsyncedIds())
    }

    @Test
    fun followingAnUnknownShowFetchesItWithItsEpisodesAndUploadsTheFavorite() {
        val shows = ShowManager(EventBus(), firebaseEventManager(), database, client)

        // firstOrDefault(null) also returns if addFavorite completes without emitting anything.
        shows.addFavorite(105).toBlocking().firstOrDefault(null)

        // single() also fails unless exactly one favorite was stored.
        val stored = database.showDao.favorites.toBlocking().first().single()
        assertEquals(105L, stored.id)
        // The show is stored locally first; its favorite stays unsynced until uploadShows runs.
        assertFalse(stored.isFavoriteSynced())
        assertTrue(database.episodeDao.getEpisodes(105).toBlocking().first().isNotEmpty())
        assertTrue(DataSyncManager(database, client).uploadShows().toBlocking().first())
        // After the upload, the server's favorites hold only show 105.
        assertEquals(listOf(105L), client.showService.favorites.toBlocking().first().map { it.id })
        assertTrue(database.showDao.unsyncedShows.toBlocking().first().isEmpty())
    }

    @Test
    fun aRejectedUploadKeepsTheMarksForTheNextRun() {
        // Replaces the key created in setUp so the server refuses the upload.
        credentials.apiKey = "revoked"

        // The refusal comes out as false rather than as an error.
        assertFalse(DataSyncManager(database, client).uploadEpisodes().toBlocking().first())

        // All three marks stay unsynced for the next run.
        assertEquals(listOf("101.1.1", "101.1.2", "101.1.3"), unsyncedIds())
    }
}
