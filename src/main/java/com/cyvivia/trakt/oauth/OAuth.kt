/*
 * Shared string constants: the OAuth query parameter names, the "Bearer" header prefix, the "code"
 * response type, and the grant types for authorization codes and refresh tokens.
 */
package com.cyvivia.trakt.oauth

class OAuth {

    companion object {
        val OAUTH_RESPONSE_TYPE = "response_type"
        val OAUTH_CLIENT_ID = "client_id"
        val OAUTH_CLIENT_SECRET = "client_secret"
        val OAUTH_REDIRECT_URI = "redirect_uri"
        val OAUTH_STATE = "state"

        val OAUTH_HEADER_NAME = "Bearer"


        val RESPONSE_TYPE_CODE = "code"

        val GRANT_TYPE_AUTHORIZATION_CODE = "authorization_code"
        val GRANT_TYPE_REFRESH_TOKEN = "refresh_token"
    }
}
