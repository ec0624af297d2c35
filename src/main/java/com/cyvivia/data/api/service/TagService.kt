/*
 * Declares Retrofit calls for managing tags and linking them to series and episodes. They fetch
 * all tags, create or update a tag, delete one, and add or remove series-tag and episode-tag
 * links. Most write operations come in pairs on one endpoint, a coroutine Deferred variant and an
 * RxJava Observable variant. Link ids travel as single string form fields with plural names.
 */
package com.cyvivia.data.api.service

import com.cyvivia.data.api.model.Tag
import kotlinx.coroutines.Deferred
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import rx.Observable

interface TagService {
    @get:GET(GET_TAG)
    val tags: Observable<List<Tag>>

    /**
     * createTag and updateTag both post to the update path; only the presence of the id field
     * differs. Both emit a string array.
     */
    @FormUrlEncoded
    @POST(UPDATE_TAG)
    fun createTag(@Field("tag") name: String, @Field("color") color: String): Observable<Array<String>>

    @FormUrlEncoded
    @POST(UPDATE_TAG)
    fun updateTag(@Field("id") id: Long, @Field("tag") name: String, @Field("color") color: String): Observable<Array<String>>

    /**
     * Deletion uses HTTP DELETE with the id as a query parameter, while the other writes are
     * form-encoded POSTs.
     */
    @DELETE(DELETE_TAG)
    fun deleteTag(@Query("id") id: Long): Deferred<Unit>

    @DELETE(DELETE_TAG)
    fun deleteTagRx(@Query("id") id: Long): Observable<Void>

    @FormUrlEncoded
    @POST(DELETE_SERIES_TAG)
    fun removeSeriesTags(@Field("tagIds") tagId: String, @Field("seriesIds") seriesId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(DELETE_SERIES_TAG)
    fun removeSeriesTagsRx(@Field("tagIds") tagId: String, @Field("seriesIds") seriesId: String): Observable<Void>

    @FormUrlEncoded
    @POST(CREATE_SERIES_TAG)
    fun addSeriesTags(@Field("tagIds") tagId: String, @Field("seriesIds") seriesId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(CREATE_SERIES_TAG)
    fun addSeriesTagsRx(@Field("tagIds") tagId: String, @Field("seriesIds") seriesId: String): Observable<Void>

    /**
     * The tag ids here are nullable, and Retrofit leaves a null field out of the form body.
     */
    @FormUrlEncoded
    @POST(CREATE_EPISODE_TAG)
    fun addEpisodeTags(@Field("tagIds") tagId: String?, @Field("episodeIds") episodeId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(CREATE_EPISODE_TAG)
    fun addEpisodeTagsRx(@Field("tagIds") tagId: String?, @Field("episodeIds") episodeId: String): Observable<Void>

    @FormUrlEncoded
    @POST(DELETE_EPISODE_TAG)
    fun removeEpisodeTags(@Field("tagIds") tagId: String?, @Field("episodeIds") episodeId: String): Deferred<Unit>

    @FormUrlEncoded
    @POST(DELETE_EPISODE_TAG)
    fun removeEpisodeTagsRx(@Field("tagIds") tagId: String?, @Field("episodeIds") episodeId: String): Observable<Void>

    /**
     * Every path derives from TAG, SERIES_TAG or EPISODE_TAG, so renaming one base moves all of
     * its related endpoints.
     */
    companion object {
        const val TAG = "tag"
        const val GET_TAG = "$TAG/get"
        const val UPDATE_TAG = "$TAG/update"
        const val DELETE_TAG = "$TAG/delete"
        const val SERIES_TAG = "seriesTag"
        const val CREATE_SERIES_TAG = "$SERIES_TAG/create"
        const val DELETE_SERIES_TAG = "$SERIES_TAG/delete"
        const val EPISODE_TAG = "episodeTag"
        const val CREATE_EPISODE_TAG = "$EPISODE_TAG/create"
        const val DELETE_EPISODE_TAG = "$EPISODE_TAG/delete"
    }
}
