package com.cyvivia.trakt.oauth

/**
 * A mutable request being built. Appliers rewrite locationUri in place and return the same
 * instance. headers may be null, so check it before using the map directly.
 */
interface OAuthMessage {

    /**
     * Returns the request locationUri without any OAuth parameters.

     * @return locationUri.
     */
    /**
     * Used for setting the locationUri.

     * @param locationUri New locationUri.
     */
    var locationUri: String

    /**
     * Returns the headers used for this request by name.

     * @return Headers used by this request.
     */
    /**
     * Used for setting the headers.

     * @param headers New headers.
     */
    var headers: MutableMap<String, String?>?

    /**
     * Used for adding headers to the request.

     * @param name The header name.
     * *
     * @param header The header value.
     */
    fun addHeader(name: String, header: String)

    /**
     * Retrieves a single header using the name.

     * @param name Header name
     * *
     * @return Header value.
     */
    fun getHeader(name: String): String?

    /**
     * @return the body of the request.
     */
    /**
     * @param body the body of the request.
     */
    var body: String
}
