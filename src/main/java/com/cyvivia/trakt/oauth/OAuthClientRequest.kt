/*
 * Builds an OAuth authorization request. authorizationLocation starts a builder on a URL. The
 * setters record the response type, client id, redirect URI and state in the order they are
 * called. buildQueryMessage then makes a request on that URL and lets QueryParameterApplier apply
 * the collected parameters to it.
 */
package com.cyvivia.trakt.oauth

/**
 * An OAuth request to a location; the builder collects the parameters and puts them into the
 * location's query.
 */
class OAuthClientRequest private constructor(override var locationUri: String) : OAuthMessage {

    override var headers: MutableMap<String, String?>? = null

    override var body: String = ""

    override fun addHeader(name: String, header: String) {
        // Creates the header map on first use, so headers stays null until a header is added.
        val map = headers ?: HashMap<String, String?>().also { headers = it }
        map[name] = header
    }

    override fun getHeader(name: String): String? = headers?.get(name)

    class AuthenticationRequestBuilder(private val url: String) {
        private val parameters = LinkedHashMap<String, Any?>()

        fun setResponseType(type: String) = set(OAuth.OAUTH_RESPONSE_TYPE, type)

        fun setClientId(clientId: String) = set(OAuth.OAUTH_CLIENT_ID, clientId)

        fun setRedirectURI(uri: String) = set(OAuth.OAUTH_REDIRECT_URI, uri)

        fun setState(state: String) = set(OAuth.OAUTH_STATE, state)

        private fun set(name: String, value: Any?): AuthenticationRequestBuilder {
            // Setting a name twice keeps its first position but stores the later value.
            parameters[name] = value
            return this
        }

        @Throws(OAuthSystemException::class)
        fun buildQueryMessage(): OAuthClientRequest {
            val request = OAuthClientRequest(url)
            return QueryParameterApplier().applyOAuthParameters(request, parameters) as OAuthClientRequest
        }
    }

    companion object {
        fun authorizationLocation(url: String) = AuthenticationRequestBuilder(url)
    }
}
