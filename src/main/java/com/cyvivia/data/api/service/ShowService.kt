/*
 * Declares Retrofit GET calls for series, all returned as RxJava Observables. They cover search,
 * featured lists, lookup by internal or TVDB id, tagged and favorite series, top favorites and
 * suggestions.
 */
package com.cyvivia.data.api.service

import com.cyvivia.data.api.model.FeaturedShows
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Suggestion
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface ShowService {
    @GET("series/search")
    fun searchShows(@Query("query") query: String?) : Observable<List<Show>>

    @get:GET("series/featured")
    val featuredShows : Observable<List<FeaturedShows>>

    @GET("series/get")
    fun getSeries(@Query("seriesId") showId: Long) : Observable<List<Show>>

    @GET("series/getByTvdbId")
    fun getSeriesByTvdbId(@Query("tvdbId") tvdbId: Long) : Observable<List<Show>>

    @get:GET("series/allTagged")
    val tagged : Observable<List<Show>>

    @get:GET("series/favs")
    val favorites : Observable<List<Show>>

    /**
     * The default arguments only help Kotlin callers. Retrofit leaves null query parameters out of
     * the URL, so a call with the defaults sends only amount=100.
     */
    @GET("series/topFavs")
    fun getTopFavs(@Query("since") since: Long? = null, @Query("amount") amount: Int? = 100,
                   @Query("statuses") statuses: String? = null, @Query("genres") genres: String? = null): Observable<List<Show>>

    @GET("series/suggestions")
    fun getSuggestions() : Observable<List<Suggestion>>

    companion object {
        const val SERIES = "series"
    }
}
