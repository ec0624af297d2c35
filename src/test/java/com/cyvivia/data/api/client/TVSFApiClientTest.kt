/*
 * Builds the app's REST client through ApiModule, with an AuthInterceptor over an in-test
 * credentials store and EventBus. It runs against the local servers that StubServers starts before
 * each test. signIn creates an account and copies its user id and API key into the store, which
 * the interceptor reads on later calls. Every call is made blocking through RxJava's toBlocking.
 */
package com.cyvivia.data.api.client

import com.cyvivia.data.api.interceptor.AuthInterceptor
import com.cyvivia.data.event.AuthenticationErrorEvent
import com.cyvivia.data.store.TVSFCredentialsStore
import com.cyvivia.injector.module.ApiModule
import com.cyvivia.stubs.server.StubServers
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.HttpException
import rx.Observable

/**
 * The app's REST services, built through ApiModule, against the local API stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TVSFApiClientTest {

    /**
     * The test sets these credentials directly, and clearAccount does nothing.
     */
    private val credentials = object : TVSFCredentialsStore {
        override var userId = 0L
        override var apiKey = ""
        override fun clearAccount(): Observable<Void> = Observable.empty()
    }

    /**
     * A private bus, so any sticky AuthenticationErrorEvent found on it came from this client.
     */
    private val eventBus = EventBus()
    private lateinit var client: TVSFApiClient

    // Passwords travel MD5-hashed, as LoginContainer sends them.
    private val password = "5f933566e6a228758725650790720349"

    @Before
    fun setUp() {
        StubServers.start()
        client = TVSFApiClient(ApiModule().provideHttpClient(AuthInterceptor(credentials, eventBus)))
    }

    private fun signIn(email: String) {
        val user = client.userService.create(email, password).toBlocking().first()
        assertFalse(user.isAdmin)
        assertNotNull(user.firebaseJwt)
        credentials.userId = user.userId
        credentials.apiKey = user.apiKey
    }

    @Test
    fun newAccountFollowsShowsAndGetsThemBackWithTheirEpisodes() {
        // nanoTime makes each run's email new, so create never meets an existing account.
        signIn("new-${System.nanoTime()}@example.com")

        // Both shows are added in one call as a pipe-joined id list.
        client.favoriteService.addFavoritesRx("101|105").toBlocking().first()

        val favorites = client.showService.favorites.toBlocking().first()
        // The favorites must come back in the order they were added.
        assertEquals(listOf(101L, 105L), favorites.map { it.id })
        assertTrue(favorites.all { it.favorite })
        val episodes = client.episodeService.getAllEpisodes(101).toBlocking().first()
        assertTrue(episodes.any { it.isUpcoming } && episodes.any { !it.isUpcoming })
        assertTrue(episodes.any { it.isSpecial })
    }

    @Test
    fun failedLoginIsNoLostSessionButARejectedKeyIs() {
        // runCatching keeps the HttpException so its status code can be checked.
        val login = runCatching { client.userService.login("viewer@example.com", "wrong").toBlocking().first() }
        assertEquals(401, (login.exceptionOrNull() as HttpException).code())
        // A 401 on login must not post the session-lost event.
        assertNull(eventBus.getStickyEvent(AuthenticationErrorEvent::class.java))

        credentials.userId = 1
        // A key the server rejects on an authenticated call is what posts the sticky event.
        credentials.apiKey = "revoked"
        val favorites = runCatching { client.showService.favorites.toBlocking().first() }
        assertEquals(401, (favorites.exceptionOrNull() as HttpException).code())
        assertNotNull(eventBus.getStickyEvent(AuthenticationErrorEvent::class.java))
    }
}
