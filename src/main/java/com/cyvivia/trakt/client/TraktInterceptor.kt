package com.cyvivia.trakt.client

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

// Adds the API key and version headers to every Trakt request and includes
// the stored OAuth access token when one is available.
class TraktInterceptor(val apiClient: TraktApiClient) : Interceptor {

    /**
     * This is a network interceptor, so it also runs on every retry the authenticator issues.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val original = chain.request()

        // Other hosts never receive the API key or token.
        val isTraktApi = apiClient.baseUrl.host() == original.url().host()
        if (!isTraktApi) {
            return chain.proceed(original)
        }

        // `original` is immutable, so create a new instance we can mutate.
        val request = original.newBuilder()
        request.header("Content-Type", "application/json")
        request.header("trakt-api-key", apiClient.apiKey)
        request.header("trakt-api-version", "2")

        // Keep an Authorization header that is already present on the request.
        if (hasNoAuthorizationHeader(original) && accessTokenIsNotEmpty(apiClient.accessToken)) {
            request.header("Authorization", "Bearer ${apiClient.accessToken}")
        }

        return chain.proceed(request.build())
    }

    private fun hasNoAuthorizationHeader(request: Request): Boolean {
        return request.header("Authorization") == null
    }

    private fun accessTokenIsNotEmpty(accessToken: String?): Boolean {
        return accessToken != null && accessToken.isNotEmpty()
    }
}
