/*
 * Builds TraktSyncManager by hand from the real database, a real API client and a Trakt client
 * signed in against the local servers, then checks each sync and export by reading Trakt and the
 * database afterwards. Credentials live in memory-only stores. The notification manager and task
 * runner are proxies that fail on any call, so a test also fails if a direct sync reaches them.
 * Only the job-queue test builds a manager with a real TaskManager, through newManager, to follow
 * a new favorite from ShowManager to the watchlist.
 */
package com.cyvivia.trakt

import android.app.Application
import android.os.Looper
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.store.TVSFCredentialsStore
import com.birbit.android.jobqueue.JobManager
import com.birbit.android.jobqueue.config.Configuration
import com.cyvivia.domain.event.DataExportEvent
import com.cyvivia.domain.manager.AppTasks
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.ShowManager
import com.cyvivia.domain.manager.TagManager
import com.cyvivia.domain.manager.TraktNotificationManager
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.stubs.server.StubServers
import com.cyvivia.tasks.TaskManager
import com.cyvivia.trakt.job.TraktWatchListSyncJob
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.model.TraktList
import com.cyvivia.trakt.store.TraktCredentialsStore
import com.cyvivia.trakt.util.SyncUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Observable
import java.lang.reflect.Proxy
import java.time.Duration

/**
 * TraktSyncManager's export and two-way syncs against the Trakt and API stand-ins, on the real database.
 */
@RunWith(RobolectricTestRunner::class)
class TraktSyncTest {

    /**
     * Keeps the Trakt user name and tokens in memory only; the Trakt client is given this store.
     */
    private val store = object : TraktCredentialsStore {
        override var traktUserName: String? = null
        override var traktAccessToken: String? = null
        override var traktRefreshToken: String? = null
        override fun clearTraktCredentials() {
            traktUserName = null; traktAccessToken = null; traktRefreshToken = null
        }
    }
    /**
     * An in-memory account for the API client's AuthInterceptor.
     */
    private val credentials = object : TVSFCredentialsStore {
        override var userId = 0L
        override var apiKey = ""
        override fun clearAccount(): Observable<Void> = Observable.empty()
    }
    /** Sync runs call neither the job queue nor the notifications; any call fails the test. */
    private inline fun <reified T> unused(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ ->
        throw AssertionError("unexpected ${m.name}")
    } as T

    private lateinit var database: TVSFDatabase
    private lateinit var trakt: TraktApiClient
    private lateinit var prefs: TraktPreferences
    private lateinit var manager: TraktSyncManager
    private lateinit var showManager: ShowManager
    /**
     * Builds a manager from everything set up here except the AppTasks, so each test can choose
     * the task runner.
     */
    private lateinit var newManager: (AppTasks) -> TraktSyncManager
    private val eventBus = EventBus()

    @Before
    fun setUp() {
        val context = RuntimeEnvironment.getApplication()
        // The servers must be running before the token exchange below, which already calls Trakt.
        StubServers.start()
        trakt = TraktApiClient(false, "client-id", "client-secret", "http://localhost", store)
        // Exchanging a code gives tokens, which are set on the client so that its Trakt calls act
        // as a signed-in user.
        val token = trakt.exchangeCodeForAccessTokenObservable("code").toBlocking().first()
        trakt.accessToken = token.access_token
        trakt.refreshToken = token.refresh_token

        val api = TVSFApiClient(ApiModule().provideHttpClient(AuthInterceptor(credentials, eventBus)))
        database = TVSFDatabase(context)
        val firebase = FirebaseDatabase.getInstance()
        val events = FirebaseEventManager(firebase, FirebaseAuth.getInstance(), FirebaseAnalytics.getInstance(context), database.eventDao)
        prefs = TraktPreferences(firebase)
        showManager = ShowManager(eventBus, events, database, api)
        newManager = { tasks ->
            TraktSyncManager(context, database.showDao, database.episodeDao, store,
                    unused<TraktNotificationManager>(), eventBus, showManager,
                    EpisodeManager(eventBus, events, database), api.episodeService, trakt, tasks,
                    TagManager(events, database, api, eventBus), prefs, database.tagDao)
        }
        // The default manager fails as soon as it schedules any task.
        manager = newManager(unused<AppTasks>())
    }

    /**
     * Saves a local favorite. traktId stays 0 unless given; the tests that read watched progress
     * pass one, because getWatchedProgress is queried by Trakt id.
     */
    private fun favorite(id: Long, tvdbId: Long, traktId: Long = 0) = database.showDao.save(Show().apply {
        this.id = id; this.tvdbId = tvdbId; this.traktId = traktId; title = "Show $id"; favorite = true
    }).toBlocking().first()

    private fun watchlistTvdbIds() = trakt.sync.getWatchlist().toBlocking().first().map { it.show!!.ids!!.tvdb }

    @Test
    fun watchlistAndFavoritesEndAsTheirUnion() {
        prefs.watchlistFavoriteSyncEnabled = true
        // Trakt starts with 310102 on its watchlist and the app with 310104 as a favorite, so each
        // side holds one show the other lacks.
        trakt.sync.addItemsToWatchlist(SyncUtils.tvdbIdsToSyncItems(310102)).toBlocking().first()
        favorite(104, 310104)

        assertTrue(manager.syncWatchlistWithFavorites().toBlocking().first())
        // Idling the main looper several times runs the work posted after the sync, including work
        // posted by earlier posted work, before the favorites are read.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }

        assertTrue(watchlistTvdbIds().containsAll(listOf(310102, 310104)))
        val favorites = database.showDao.favorites.toBlocking().first().map { it.tvdbId }
        assertTrue(favorites.containsAll(listOf(310102L, 310104L)))
    }

    @Test
    fun syncFromTraktMakesTheShowMatchTraktWhileTheHistorySyncOnlyAdds() {
        prefs.watchedHistorySyncEnabled = true
        // Show 103 gets Trakt id 91103, so its watched progress can be read from Trakt.
        favorite(103, 310103, 91103)
        // Creates episodes 103.2.1 to 103.2.3 in season 2, with only 103.2.3 watched locally.
        listOf(1, 2, 3).forEach { n ->
            database.episodeDao.save(Episode().apply {
                id = "103.2.$n"; seriesId = 103; seasonNum = 2; episodeNum = n; watched = n == 3
            }).toBlocking().first()
        }
        trakt.sync.addItemsToWatchedHistory(SyncUtils.episodeIdsToSyncItems(listOf("103.2.1"), true) { 310103 }).toBlocking().first()

        // Sorted, so the comparison does not depend on the database's order.
        fun watched() = database.episodeDao.getEpisodes(103).toBlocking().first().filter { it.watched }.map { it.id }.sorted()
        fun completedOnTrakt() = trakt.shows.getWatchedProgress(91103).toBlocking().first().seasons!!
                .first { it.number == 2 }.episodes!!.filter { it.completed == true }.map { it.number }

        // Both ways: 1 comes from Trakt, 3 goes to Trakt.
        assertTrue(manager.syncWatchedHistory().toBlocking().first())
        assertEquals(listOf("103.2.1", "103.2.3"), watched())
        assertEquals(listOf(1, 3), completedOnTrakt())

        // Trakt wins: 1 is removed there, so the show overview's sync unwatches it here.
        trakt.sync.deleteItemsFromWatchedHistory(SyncUtils.episodeIdsToSyncItems(listOf("103.2.1")) { 310103 }).toBlocking().first()
        assertTrue(manager.syncWatchedProgress(103, true).toBlocking().first())
        assertEquals(listOf("103.2.3"), watched())
    }

    @Test
    fun exportPutsFavoritesInTheirListAndTheirWatchesInTheHistory() {
        favorite(101, 310101, 91101)
        database.episodeDao.save(Episode().apply {
            // A watched episode of the favorite, which the export must put in Trakt's history.
            id = "101.1.4"; seriesId = 101; seasonNum = 1; episodeNum = 4; watched = true
        }).toBlocking().first()

        assertTrue(manager.exportData().toBlocking().first())

        val list = trakt.users.getLists().toBlocking().first().first { it.name == "TV Show Favs Favorites" }
        assertTrue(310101 in trakt.users.getListShows(list.ids!!.trakt!!).toBlocking().first().map { it.show!!.ids!!.tvdb })
        val season = trakt.shows.getWatchedProgress(91101).toBlocking().first().seasons!!.first { it.number == 1 }
        assertEquals(true, season.episodes!!.first { it.number == 4 }.completed)
    }

    @Test
    fun exportFillsTheListNamedAsATagInAnotherCase() {
        // The list is created on Trakt before the export and its id is the one read afterwards, so
        // the export must fill this list rather than create another.
        val list = trakt.users.createList(TraktList().apply { name = "Drama" }).toBlocking().first()
        // The tag's name differs from the list's only in case.
        database.tagDao.save(Tag(8, "drama", "#ff0000")).toBlocking().first()
        favorite(102, 310102)
        database.showTagDao.save(ShowTag(8, 102)).toBlocking().first()

        assertTrue(manager.exportData().toBlocking().first())

        assertTrue(310102 in trakt.users.getListShows(list.ids!!.trakt!!).toBlocking().first().map { it.show!!.ids!!.tvdb })
    }

    @Test
    fun exportWithoutFavoritesEndsNotRunning() {
        assertTrue(manager.exportData().toBlocking().first())
        // Lets events posted to the main thread within two seconds arrive.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // getStickyEvent returns null if no DataExportEvent was ever posted, so the export must
        // have posted one, and the last one must report that it is no longer running.
        assertFalse(eventBus.getStickyEvent(DataExportEvent::class.java).running)
    }

    @Test
    fun aNewFavoriteReachesTheWatchlistThroughTheJobQueue() {
        prefs.watchlistFavoriteSyncEnabled = true
        // lateinit breaks a cycle: the queue's injector needs the manager, and the manager needs a
        // TaskManager over the queue.
        lateinit var queued: TraktSyncManager
        // As the application's job configuration does, the queue hands each Trakt job the manager.
        val jobs = JobManager(Configuration.Builder(RuntimeEnvironment.getApplication())
                .injector { job -> if (job is TraktWatchListSyncJob) job.syncManager = queued }.build())
        queued = newManager(TaskManager(jobs))
        queued.initialize()
        // Checked before the add, so a later 310105 on the watchlist can only come from the add.
        assertTrue(310105 !in watchlistTvdbIds())

        // lastOrDefault waits for the add to complete even if it emits nothing.
        showManager.addFavorite(105).toBlocking().lastOrDefault(null)

        // The job runs on the queue's own threads, so Trakt's watchlist is polled every 100 ms for
        // up to 10 seconds.
        val deadline = System.currentTimeMillis() + 10_000
        while (310105 !in watchlistTvdbIds() && System.currentTimeMillis() < deadline) Thread.sleep(100)
        assertTrue(310105 in watchlistTvdbIds())
        jobs.stop()
    }
}
