package com.cyvivia.trakt.service

import com.cyvivia.trakt.model.IdType
import com.cyvivia.trakt.model.SearchResult
import com.cyvivia.trakt.model.Type
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import rx.Observable

interface Search {

    /**
     * Finds items by an outside id, e.g. a TVDB id; null queries are left out.
     */
    @GET("search/{id_type}/{id}")
    fun idLookup(
        @Path("id_type") idType: IdType,
        @Path("id") id: String,
        @Query("type") type: Type?,
        @Query("extended") extended: String?,
        @Query("page") page: Int?,
        @Query("limit") limit: Int?
    ): Observable<List<SearchResult>>
}
