/*
 * Declares a Retrofit endpoint that returns a show's watched progress as an RxJava Observable.
 */
package com.cyvivia.trakt.service

import com.cyvivia.trakt.model.ShowProgress
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface Shows {
    companion object {
        const val SHOWS = "shows"
    }

    /**
     * Both flags default to true, and Retrofit leaves a null flag out of the query.
     */
    @GET("shows/{id}/progress/watched")
    fun getWatchedProgress(
        @Path("id") id: Long,
        @Query("specials") specials: Boolean? = true,
        @Query("hidden") hidden: Boolean? = true
    ): Observable<ShowProgress>
}
