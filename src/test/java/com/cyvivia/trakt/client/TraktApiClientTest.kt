/*
 * Drives TraktApiClient over HTTP against the server that StubServers.start() launches, with an
 * in-memory credentials store. setUp exchanges a code for tokens and sets both on the client, so
 * each test starts signed in. The first test creates a uniquely named list, adds one show and
 * reads it back, then adds two episodes to the watched history and expects the show's completed
 * count to rise by two. The second test sets a rejected access token and expects the call to still
 * succeed and the stored token to change.
 */
package com.cyvivia.trakt.client

import com.cyvivia.stubs.server.StubServers
import com.cyvivia.trakt.model.TraktList
import com.cyvivia.trakt.store.TraktCredentialsStore
import com.cyvivia.trakt.util.SyncUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Trakt calls of the sign-in and the export, through the program's TraktApiClient against the
 * local Trakt stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class TraktApiClientTest {

    /**
     * The client gets this store in setUp; the refresh test reads traktAccessToken from it to see
     * what the client saved.
     */
    private val store = object : TraktCredentialsStore {
        override var traktUserName: String? = null
        override var traktAccessToken: String? = null
        override var traktRefreshToken: String? = null
        override fun clearTraktCredentials() {
            traktUserName = null
            traktAccessToken = null
            traktRefreshToken = null
        }
    }

    private lateinit var client: TraktApiClient

    @Before
    fun setUp() {
        StubServers.start()
        client = TraktApiClient(false, "client-id", "client-secret", "http://localhost", store)
        // As TraktAuthActivity does with the code the sign-in page returns.
        val token = client.exchangeCodeForAccessTokenObservable("code").toBlocking().first()
        client.accessToken = token.access_token
        client.refreshToken = token.refresh_token
    }

    @Test
    fun signedInExportPutsFavoritesInAListAndWatchesInTheHistory() {
        assertEquals("standin-viewer", client.users.settings().toBlocking().first().user!!.username)

        // The nanoTime suffix gives each run a different list name.
        val list = client.users.createList(TraktList().apply { name = "Favorites ${System.nanoTime()}" }).toBlocking().first()
        val listId = list.ids!!.trakt!!
        val added = client.users.addItemsToList(listId, SyncUtils.tvdbIdsToSyncItems(310101)).toBlocking().first()
        assertEquals(1, added.added!!.shows)
        assertEquals(listOf("The Harbour Watch"), client.users.getListShows(listId).toBlocking().first().map { it.show!!.title })

        // The count is read first, so the check below tests an increase of two, not a count the
        // server may already hold.
        val before = client.shows.getWatchedProgress(91103).toBlocking().first().completed!!
        val items = SyncUtils.episodeIdsToSyncItems(listOf("103.1.1", "103.1.2"), true) { 310103 }
        assertEquals(2, client.sync.addItemsToWatchedHistory(items).toBlocking().first().added!!.episodes)
        assertEquals(before + 2, client.shows.getWatchedProgress(91103).toBlocking().first().completed)
    }

    @Test
    fun rejectedAccessTokenIsRefreshedAndTheCallRetried() {
        // With this token rejected, settings() below returns the viewer only if the client gets a
        // new token and retries.
        client.accessToken = "expired"

        assertEquals("standin-viewer", client.users.settings().toBlocking().first().user!!.username)
        assertNotEquals("expired", store.traktAccessToken)
    }
}
