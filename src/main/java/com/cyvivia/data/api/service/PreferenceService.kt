/*
 * Fetches the server's preferences as a string-to-string map through one Retrofit GET.
 */
package com.cyvivia.data.api.service

import retrofit2.http.GET
import rx.Observable

interface  PreferenceService {
    @get:GET(GET_PREFERENCES)
    val preferences : Observable<Map<String, String>>

    companion object {
        const val GET_PREFERENCES = "preferences/get"
    }
}
