package com.cyvivia.trakt.store

interface TraktCredentialsStore {
    fun getTraktUserName(): String

    fun setTraktUserName(userName: String)

    fun getTraktAccessToken(): String

    fun setTraktAccessToken(accessToken: String)

    /**
     * Getters return non-null String, so implementations must still supply a value after clearing.
     */
    fun clearTraktCredentials()

    fun getTraktRefreshToken(): String

    fun setTraktRefreshToken(refreshToken: String)
}
