package com.cyvivia.trakt.model

/**
 * The token endpoint's answer; field names are the JSON keys.
 */
class AccessToken {
    var access_token: String? = null
    var token_type: String? = null
    var expires_in: Int? = null
    var refresh_token: String? = null
    var scope: String? = null
}
