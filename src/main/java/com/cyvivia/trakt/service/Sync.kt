/*
 * Declares Retrofit endpoints under the sync paths. It reads last activity times, the show
 * watchlist and watched history, and it posts SyncItems bodies that add entries to or remove them
 * from the watchlist and the history. Every call returns an RxJava Observable, except the HEAD
 * history call, which returns a Retrofit Call with a Void body.
 */
package com.cyvivia.trakt.service

import com.cyvivia.trakt.model.HistoryEntry
import com.cyvivia.trakt.model.HistoryType
import com.cyvivia.trakt.model.LastActivities
import com.cyvivia.trakt.model.ListShow
import com.cyvivia.trakt.model.SyncItems
import com.cyvivia.trakt.model.SyncResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface Sync {
    companion object {
        const val SYNC = "sync"
    }

    @GET("sync/last_activities")
    fun getLastActivities(): Observable<LastActivities>

    @GET("sync/watchlist/shows")
    fun getWatchlist(): Observable<List<ListShow>>

    @POST("sync/watchlist")
    fun addItemsToWatchlist(@Body items: SyncItems): Observable<SyncResponse>

    @POST("sync/watchlist/remove")
    fun deleteItemsFromWatchlist(@Body items: SyncItems): Observable<SyncResponse>

    /**
     * The type argument fills the path segment, and every query parameter defaults to null;
     * Retrofit leaves null ones out of the URL.
     */
    @GET("sync/history/{type}")
    fun watchedHistory(
        @Path("type") type: HistoryType,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("start_at") startAt: String? = null,
        @Query("end_at") endAt: String? = null
    ): Observable<List<HistoryEntry>>

    /**
     * Takes the same path and parameters as watchedHistory, but as a HEAD request, so the Call
     * carries only response headers.
     */
    @HEAD("sync/history/{type}")
    fun watchHistoryHeaders(
        @Path("type") type: HistoryType,
        @Query("page") page: Int? = null,
        @Query("limit") limit: Int? = null,
        @Query("start_at") startAt: String? = null,
        @Query("end_at") endAt: String? = null
    ): Call<Void>

    @POST("sync/history")
    fun addItemsToWatchedHistory(@Body items: SyncItems): Observable<SyncResponse>

    @POST("sync/history/remove")
    fun deleteItemsFromWatchedHistory(@Body items: SyncItems): Observable<SyncResponse>
}
