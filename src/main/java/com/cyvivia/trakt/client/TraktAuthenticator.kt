/*
 * Answers authentication challenges only from the configured Trakt host, at most once per request,
 * by refreshing the token pair and resending with the new bearer token. Any other host, a second
 * challenge, a missing refresh token or a failed refresh returns null and gives up.
 */
package com.cyvivia.trakt.client

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

// Refreshes the stored access token when Trakt rejects a request,
// then retries the failed request with the replacement token.
class TraktAuthenticator(val apiClient: TraktApiClient) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        val isTraktApi = apiClient.baseUrl.host() == response.request().url().host()
        if (!isTraktApi) {
            return null
        }

        // Avoid an infinite retry loop when the refreshed token is also rejected.
        if (responseCount(response) >= 2) {
            return null
        }

        val refreshToken = apiClient.refreshToken
        if (refreshToken.isNullOrEmpty()) {
            return null
        }

        // Blocks this OkHttp thread until the refresh finishes.
        val refreshTokenResponse = apiClient.refreshAccessToken()
        if (!refreshTokenResponse.isSuccessful) {
            return null
        }

        val accessToken = refreshTokenResponse.body()
        // A missing body clears both stored tokens.
        apiClient.accessToken = accessToken?.access_token
        apiClient.refreshToken = accessToken?.refresh_token

        val newAccessToken = accessToken?.access_token
        return when (newAccessToken) {
            // The request goes out again unchanged.
            null -> response.request()
            else -> response.request().newBuilder()
                    .header("Authorization", "Bearer $newAccessToken")
                    .build()
        }
    }

    /**
     * Counts this response and each earlier one chained before it: a first 401 gives 1, so a retry
     * is allowed, and a 401 on that retry gives 2.
     */
    private fun responseCount(response: Response): Int {
        var result = 1
        var priorResponse = response.priorResponse()
        while (priorResponse != null) {
            result++
            priorResponse = priorResponse.priorResponse()
        }
        return result
    }
}
