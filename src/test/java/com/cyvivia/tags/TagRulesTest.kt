/*
 * Tests tag rules below the screens. Presenters and use cases are wired by hand over a fresh
 * TVSFDatabase and a TVSFApiClient built after StubServers.start(), with tag 7 "Drama" saved
 * before each test. Results arrive on the main looper, so every wait goes through awaitMain. One
 * test counts a tag's items before and after DeleteTag; the other tags show 101 through
 * ShowTagsPresenter and reads the tag back as selected.
 */
package com.cyvivia.tags

import android.app.Application
import android.os.Looper
import com.cyvivia.data.api.client.TVSFApiClient
import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.data.database.TVSFDatabase
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.deletetag.DeleteTagPresenter
import com.cyvivia.deletetag.IDeleteTagView
import com.cyvivia.deletetag.TagCountsViewModel
import com.cyvivia.domain.manager.ShowManager
import com.cyvivia.domain.manager.TagManager
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.DeleteTag
import com.cyvivia.domain.usecase.GetEpisodeTagsForTag
import com.cyvivia.domain.usecase.GetShowTagsForShow
import com.cyvivia.domain.usecase.GetShowTagsForTag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.stubs.server.StubServers
import com.cyvivia.tagselection.IShowTagsView
import com.cyvivia.tagselection.ShowTagsPresenter
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import rx.Observable

/**
 * Tag rules: a tag's show and episode counts before and after it is deleted, tagging a show
 * from its tag sheet, and a tag's colour as stored (with or without '#').
 */
@RunWith(RobolectricTestRunner::class)
class TagRulesTest {
    private lateinit var database: TVSFDatabase
    private lateinit var client: TVSFApiClient
    private val eventBus = EventBus()

    @Before
    fun setUp() {
        StubServers.start()
        // Credentials with fixed values, just enough to build the AuthInterceptor.
        val credentials = object : TVSFCredentialsStore {
            override var userId = 0L
            override var apiKey: String? = ""
            override fun clearAccount(): Observable<Void> = Observable.empty()
        }
        client = TVSFApiClient(ApiModule().provideHttpClient(AuthInterceptor(credentials, eventBus)))
        database = TVSFDatabase(RuntimeEnvironment.getApplication())
        // Tag 7 is the id every test below works with.
        database.tagDao.save(Tag().apply { id = 7; tag = "Drama"; color = "ff0000" }).toBlocking().first()
    }

    /**
     * A new FirebaseEventManager is built on each call, over the same test database's event DAO.
     */
    private fun firebaseEventManager() = FirebaseEventManager(FirebaseDatabase.getInstance(), FirebaseAuth.getInstance(),
            FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()), database.eventDao)

    /** Runs main-thread work until the condition holds; the use cases deliver on the main thread. */
    private fun awaitMain(condition: () -> Boolean) {
        // Five-second deadline. Each round idles the main looper so posted results are delivered,
        // then sleeps 10 ms to let background work advance.
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The condition is checked again after the loop, so one that never held fails the test
        // with "timed out" instead of passing silently.
        assertTrue("timed out", condition())
    }

    private fun counts(presenter: DeleteTagPresenter): TagCountsViewModel {
        var loaded: TagCountsViewModel? = null
        presenter.attach(object : IDeleteTagView {
            override fun onTagCountsLoaded(model: TagCountsViewModel) { loaded = model }
        })
        presenter.loadCounts(7)
        awaitMain { loaded != null }
        // Detaching after each load lets a later counts() call attach a new view to the same
        // presenter.
        presenter.detach()
        return loaded!!
    }

    @Test
    fun deleteConfirmationCountsTheTaggedItemsAndNoneRemainAfterDelete() {
        database.showTagDao.save(ShowTag(7, 101)).toBlocking().first()
        database.showTagDao.save(ShowTag(7, 102)).toBlocking().first()
        // Two show links and one episode link to tag 7 give the expected counts of 2 and 1.
        database.episodeTagDao.save(EpisodeTag(7, "101.1.1")).toBlocking().first()
        val presenter = DeleteTagPresenter(GetShowTagsForTag(database.showTagDao), GetEpisodeTagsForTag(database.episodeTagDao))

        counts(presenter).let { assertEquals(2, it.showCount); assertEquals(1, it.episodeCount) }

        var deleted = false
        DeleteTag(TagManager(firebaseEventManager(), database, client, eventBus)).execute(7)
                .subscribe({ deleted = true }, { throw it }, { deleted = true })
        awaitMain { deleted }

        counts(presenter).let { assertEquals(0, it.showCount); assertEquals(0, it.episodeCount) }
    }

    @Test
    fun taggingAShowFromItsSheetSelectsTheTagThere() {
        val showManager = ShowManager(eventBus, firebaseEventManager(), database, client)
        val presenter = ShowTagsPresenter(GetShowTagsForShow(database.showTagDao), GetTags(database.tagDao),
                AddShowTag(showManager), RemoveShowTag(showManager))
        var added = false
        var loaded: List<TagItemViewModel>? = null
        presenter.attach(object : IShowTagsView {
            override fun onTagAdded() { added = true }
            override fun addTagToShow(tag: Tag) {}
            override fun loadStarted() {}
            override fun loadFinished(data: List<TagItemViewModel>?) { loaded = data }
            override fun loadError(error: Throwable) { throw error }
        })
        val show = Show().apply { id = 101; title = "A show" }

        presenter.addShowTag(show, 7)
        // The tag must be on the show before load runs, so that load finds it selected.
        awaitMain { added }
        presenter.load(show)
        awaitMain { loaded != null }

        // Tag 7 is the only tag, so load yields one item; single() fails otherwise.
        val drama = loaded!!.single()
        assertEquals("Drama", drama.text)
        assertTrue(drama.isSelected)
        // Stored as "ff0000" without '#', the colour still parses to the int the assertion
        // expects.
        assertEquals(0xFFFF0000.toInt(), drama.backgroundColor)
        assertEquals(drama.backgroundColor, TagItemViewModel(Tag().apply { color = "#ff0000" }).backgroundColor)
    }
}
