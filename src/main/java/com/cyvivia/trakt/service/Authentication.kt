/*
 * Retrofit declarations for the OAuth token route. Each method form-encodes its arguments as POST
 * fields. The code exchange returns an RxJava Observable, while the refresh returns a Call that
 * the caller must execute or enqueue.
 */
package com.cyvivia.trakt.service

import com.cyvivia.trakt.model.AccessToken
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import rx.Observable

/**
 * The OAuth token endpoint: one route for the code exchange and the refresh, told apart by the
 * grant type.
 */
interface Authentication {

    @FormUrlEncoded
    @POST("oauth/token")
    fun exchangeCodeForAccessTokenObservable(
        @Field("grant_type") grantType: String,
        @Field("code") code: String,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String
    ): Observable<AccessToken>

    /**
     * Retrofit leaves out a form field whose value is null, so a null refresh token sends no
     * refresh_token field at all.
     */
    @FormUrlEncoded
    @POST("oauth/token")
    fun refreshAccessToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String?,
        @Field("client_id") clientId: String,
        @Field("client_secret") clientSecret: String,
        @Field("redirect_uri") redirectUri: String
    ): Call<AccessToken>
}
