/*
 * Adds the stored userId and apiKey as query parameters to every outgoing OkHttp request and
 * reports lost sessions. A 401 on any path except user/login or user/create posts a sticky
 * AuthenticationErrorEvent. Credentials are read from the store on each call, and the response is
 * returned unchanged.
 */
package com.cyvivia.data.api.interceptor

import android.text.TextUtils
import com.cyvivia.data.event.AuthenticationErrorEvent
import com.cyvivia.data.store.TVSFCredentialsStore
import java.io.IOException
import javax.inject.Inject
import okhttp3.Interceptor
import okhttp3.Response
import org.greenrobot.eventbus.EventBus
import timber.log.Timber

class AuthInterceptor @Inject constructor(
        private val credentials: TVSFCredentialsStore,
        private val eventBus: EventBus
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val apiKey = credentials.apiKey
        val userId = credentials.userId

        val urlBuilder = chain.request().url().newBuilder()
        // Both values are added or neither: an empty key or a userId of 0 or less sends the
        // request without credentials.
        if (!TextUtils.isEmpty(apiKey) && userId > 0) {
            urlBuilder.addQueryParameter(USER_ID, userId.toString())
            urlBuilder.addQueryParameter(API_KEY, apiKey)
        }

        val newRequest = chain.request().newBuilder().url(urlBuilder.build()).build()
        val response = chain.proceed(newRequest)

        // A 401 from the login or create endpoints is not treated as a lost session
        if (response.code() == 401) {
            // encodedPath leaves out the query string, so the added parameters never affect the
            // endsWith checks.
            val url = chain.request().url().encodedPath()
            if (!url.endsWith("user/login") && !url.endsWith("user/create")) {
                Timber.w("Received a 401 error code. Posting auth error event.")
                Timber.w("apiKey present: ${!TextUtils.isEmpty(apiKey)}, userId: $userId")
                // Sticky posting lets subscribers that register later still receive the event.
                eventBus.postSticky(AuthenticationErrorEvent())
            }
        }

        return response
    }

    companion object {
        private var USER_ID = "userId"
        private var API_KEY = "apiKey"
    }
}
