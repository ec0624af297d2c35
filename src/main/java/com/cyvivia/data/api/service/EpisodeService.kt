/*
 * Declares Retrofit GET calls that fetch episodes as RxJava Observables. One call gets every
 * episode of a series by its numeric id, the other gets one episode by a string id.
 */
package com.cyvivia.data.api.service

import com.cyvivia.data.api.model.Episode
import retrofit2.http.GET
import retrofit2.http.Query
import rx.Observable

interface EpisodeService {
    @GET("episodes/all")
    fun getAllEpisodes(@Query("seriesId") showId : Long) : Observable<List<Episode>>

    @GET("episodes/get")
    fun getEpisode(@Query("episodeId") episodeId : String) : Observable<List<Episode>>

    companion object {
        const val EPISODES = "episodes"
    }
}
