/*
 * Builds and holds the HTTP stack used to talk to Trakt: a Gson with an ISO 8601 date adapter, an
 * OkHttp client carrying the header interceptor and the token-refreshing authenticator, and a
 * Retrofit instance from which the service interfaces are created. Every piece is lazy, so nothing
 * is built until something first uses it, such as a service. The interceptor and authenticator are
 * handed this client and read the key, base URL and tokens back from it. The sign-in flow is to
 * build the authorization request, exchange the returned code, and refresh the tokens when a
 * request is rejected.
 */
package com.cyvivia.trakt.client

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.cyvivia.trakt.adapter.ISO8601DateAdapter
import com.cyvivia.trakt.model.AccessToken
import com.cyvivia.trakt.oauth.OAuth
import com.cyvivia.trakt.oauth.OAuthClientRequest
import com.cyvivia.trakt.oauth.OAuthSystemException
import com.cyvivia.trakt.service.Authentication
import com.cyvivia.trakt.service.Search
import com.cyvivia.trakt.service.Shows
import com.cyvivia.trakt.service.Sync
import com.cyvivia.trakt.service.Users
import com.cyvivia.trakt.store.TraktCredentialsStore

import java.io.IOException
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

import rx.Observable

class TraktApiClient(
        val debug: Boolean,
        val apiKey: String,
        val clientSecret: String,
        val redirectUri: String,
        val store: TraktCredentialsStore) {

    /**
     * Built on first use, either directly or when Retrofit needs its converter.
     */
    val gson: Gson by lazy { buildGson() }

    /**
     * Trakt's API root, unless the system property names another server, such as the local
     * stand-in. The interceptor and the authenticator send credentials to this host alone.
     */
    val baseUrl: HttpUrl = HttpUrl.get(System.getProperty(BASE_URL_PROPERTY, BASE_URL))
    val okHttpClient: OkHttpClient by lazy { buildOkHttpClient() }
    /**
     * Forcing this also builds okHttpClient and gson through their own lazy delegates.
     */
    val retrofit: Retrofit by lazy { buildRetrofit() }

    /**
     * Each service proxy is created once, on first access, and shares the same Retrofit and OkHttp
     * client.
     */
    val authentication: Authentication by lazy { retrofit.create(Authentication::class.java) }
    val sync: Sync by lazy { retrofit.create(Sync::class.java) }
    val users: Users by lazy { retrofit.create(Users::class.java) }
    val shows: Shows by lazy { retrofit.create(Shows::class.java) }
    val search: Search by lazy { retrofit.create(Search::class.java) }

    /**
     * Reads and writes go straight to the store with no copy kept here, so a token saved by the
     * authenticator is what the interceptor sends next.
     */
    var accessToken: String?
        get() = store.traktAccessToken
        set(value) {
            store.traktAccessToken = value
        }

    var refreshToken: String?
        get() = store.traktRefreshToken
        set(value) {
            store.traktRefreshToken = value
        }

    /**
     * When the property is set, the path resolves relative to the base URL's directory, so a base
     * ending in "/v2/" yields ".../v2/oauth/authorize".
     */
    @Throws(OAuthSystemException::class)
    fun buildAuthorizationRequest(state: String): OAuthClientRequest {
        // The state value comes back at the redirect URI so the caller can match the response to
        // this request. A server named by the system property also serves the sign-in page.
        return OAuthClientRequest
                .authorizationLocation(if (System.getProperty(BASE_URL_PROPERTY) == null) AUTHORIZE_URL
                        else baseUrl.resolve("oauth/authorize").toString())
                .setResponseType(OAuth.RESPONSE_TYPE_CODE)
                .setClientId(apiKey)
                .setRedirectURI(redirectUri)
                .setState(state)
                .buildQueryMessage()
    }

    // Exchanges the authorization code received at the redirect URI for an access token.
    fun exchangeCodeForAccessTokenObservable(authCode: String): Observable<AccessToken> {
        return authentication.exchangeCodeForAccessTokenObservable(
                OAuth.GRANT_TYPE_AUTHORIZATION_CODE,
                authCode,
                apiKey,
                clientSecret,
                redirectUri
        )
    }

    // Synchronously requests a new access token using the stored refresh token.
    @Throws(IOException::class)
    fun refreshAccessToken(): Response<AccessToken> {
        // Runs on the calling thread and blocks until the response arrives; non-2xx results come
        // back as an unsuccessful Response rather than an exception.
        return authentication.refreshAccessToken(
                OAuth.GRANT_TYPE_REFRESH_TOKEN,
                refreshToken,
                apiKey,
                clientSecret,
                redirectUri
        ).execute()
    }

    private fun buildGson(): Gson {
        return GsonBuilder()
                .registerTypeAdapter(Date::class.java, ISO8601DateAdapter.TYPE_ADAPTER)
                .create()
    }

    private fun buildOkHttpClient(): OkHttpClient {
        // Writes get twice the connect and read limit (40 s against 20 s); passing this unfinished
        // client is fine because the interceptor and authenticator only read from it per request.
        val builder = OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(40, TimeUnit.SECONDS)
                .addNetworkInterceptor(TraktInterceptor(this))
                .authenticator(TraktAuthenticator(this))

        if (debug) {
            val logging = HttpLoggingInterceptor()
            logging.level = HttpLoggingInterceptor.Level.BODY
            // Added as an application interceptor, so it runs before the network interceptor and
            // its log does not show the Trakt headers added later.
            builder.addInterceptor(logging)
        }

        return builder.build()
    }

    private fun buildRetrofit(): Retrofit {
        // Retrofit rejects a base URL whose path does not end in "/", so the property value must
        // keep the trailing slash.
        return Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(okHttpClient)
                .build()
    }

    companion object {
        const val BASE_URL = "https://api.trakt.tv/"
        const val AUTHORIZE_URL = "https://trakt.tv/oauth/authorize"
        /**
         * Read when each client is constructed, so changing the property later does not affect an
         * existing client.
         */
        const val BASE_URL_PROPERTY = "cyvivia.trakt.url"
    }
}
