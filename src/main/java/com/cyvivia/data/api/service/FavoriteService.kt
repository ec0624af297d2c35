/*
 * Declares Retrofit form-encoded POST calls that add or remove favorite series. Each comes in a
 * coroutine Deferred form and an RxJava Observable form, both hitting the same endpoint.
 */
package com.cyvivia.data.api.service

import kotlinx.coroutines.Deferred
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

interface FavoriteService {
    @FormUrlEncoded
    @POST(ADD_FAVORITE)
    fun addFavorites(@Field("seriesIds") seriesId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(ADD_FAVORITE)
    fun addFavoritesRx(@Field("seriesIds") seriesId: String): Observable<Void?>

    @FormUrlEncoded
    @POST(DELETE_FAVORITE)
    fun removeFavorites(@Field("seriesIds") seriesId: String?): Deferred<Unit>

    @FormUrlEncoded
    @POST(DELETE_FAVORITE)
    fun removeFavoritesRx(@Field("seriesIds") seriesId: String?): Observable<Void?>

    /**
     * Both endpoint paths are built from FAVORITE, so changing it moves the create and delete
     * paths together.
     */
    companion object {
        const val FAVORITE = "favorite"
        const val ADD_FAVORITE = "$FAVORITE/create"
        const val DELETE_FAVORITE = "$FAVORITE/delete"
    }
}
