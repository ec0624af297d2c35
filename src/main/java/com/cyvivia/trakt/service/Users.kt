/*
 * Declares Retrofit endpoints under users. They read the account settings and manage the lists
 * under users/me: reading, creating, updating and deleting a list, and reading, adding or removing
 * the shows in it. Each call returns an RxJava Observable. List bodies are TraktList objects, and
 * item changes send SyncItems.
 */
package com.cyvivia.trakt.service

import com.cyvivia.trakt.model.ListShow
import com.cyvivia.trakt.model.Settings
import com.cyvivia.trakt.model.SyncItems
import com.cyvivia.trakt.model.SyncResponse
import com.cyvivia.trakt.model.TraktList
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import rx.Observable

interface Users {
    companion object {
        const val USERS = "users"
    }

    @GET("users/settings")
    fun settings(): Observable<Settings>

    @GET("users/me/lists")
    fun getLists(): Observable<List<TraktList>>

    /**
     * The listId argument fills the path segment and picks which list to read; updateList and
     * deleteList use it the same way.
     */
    @GET("users/me/lists/{listId}")
    fun getList(@Path("listId") listId: Long): Observable<TraktList>

    @POST("users/me/lists")
    fun createList(@Body list: TraktList): Observable<TraktList>

    @PUT("users/me/lists/{listId}")
    fun updateList(@Path("listId") listId: Long, @Body list: TraktList): Observable<TraktList>

    @DELETE("users/me/lists/{listId}")
    fun deleteList(@Path("listId") listId: Long): Observable<Void>

    @GET("users/me/lists/{listId}/items/shows")
    fun getListShows(@Path("listId") listId: Long): Observable<List<ListShow>>

    /**
     * Adding and removing both post SyncItems; removal uses the items/remove path rather than a
     * DELETE request.
     */
    @POST("users/me/lists/{listId}/items")
    fun addItemsToList(@Path("listId") listId: Long, @Body items: SyncItems): Observable<SyncResponse>

    @POST("users/me/lists/{listId}/items/remove")
    fun deleteItemsFromList(@Path("listId") listId: Long, @Body items: SyncItems): Observable<SyncResponse>
}
