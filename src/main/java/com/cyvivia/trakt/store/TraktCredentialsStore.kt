package com.cyvivia.trakt.store

interface TraktCredentialsStore {
    var traktUserName: String?

    var traktAccessToken: String?

    /**
     * Clears the user name and both tokens; the properties then read null.
     */
    fun clearTraktCredentials()

    var traktRefreshToken: String?
}
