package com.cyvivia.trakt.model

/**
 * The signed-in user's settings; only the user part is read.
 */
class Settings {
    var user: User? = null

    class User {
        var username: String? = null
        var name: String? = null
    }
}
