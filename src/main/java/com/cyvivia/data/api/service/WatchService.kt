/*
 * Declares Retrofit form-encoded POST calls that add or delete watched episodes. Each is offered
 * as a coroutine Deferred and as an RxJava Observable against the same path.
 */
package com.cyvivia.data.api.service

import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface WatchService {
    @FormUrlEncoded
    @POST(ADD_EPISODES)
    fun addEpisodes(@Field("episodeIds") episodeId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(ADD_EPISODES)
    fun addEpisodesRx(@Field("episodeIds") episodeId: String): Observable<Void?>

    @FormUrlEncoded
    @POST(DELETE_EPISODES)
    fun deleteEpisodes(@Field("episodeIds") episodeId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(DELETE_EPISODES)
    fun deleteEpisodesRx(@Field("episodeIds") episodeId: String): Observable<Void?>

    /**
     * WATCH is the shared prefix of both endpoint paths.
     */
    companion object {
        const val WATCH = "watch"
        const val ADD_EPISODES = "$WATCH/addEpisodes"
        const val DELETE_EPISODES = "$WATCH/deleteEpisodes"
    }
}
