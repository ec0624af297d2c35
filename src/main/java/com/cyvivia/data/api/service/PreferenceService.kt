package com.cyvivia.data.api.service

import retrofit2.http.GET
import rx.Observable

interface  PreferenceService {
    /**
     * The return type is nullable, so callers must check for null before subscribing.
     */
    @GET(GET_PREFERENCES)
    fun getPreferences() : Observable<Map<String, String>>?

    companion object {
        const val GET_PREFERENCES = "preferences/get"
    }
}
