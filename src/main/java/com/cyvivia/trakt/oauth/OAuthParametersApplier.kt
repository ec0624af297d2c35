package com.cyvivia.trakt.oauth

/**
 * Puts OAuth parameters into a message. Implementations may change the given message and return it
 * rather than a copy.
 */
interface OAuthParametersApplier {

    /**
     * Adds the OAuth parameters to the message.

     * @param message The message the parameters should be added to.
     * *
     * @param params The OAuth parameters that should be part of the message.
     * *
     * @return The message with the parameters applied.
     * *
     * @throws OAuthSystemException Thrown when an error occurs.
     */
    @Throws(OAuthSystemException::class)
    fun applyOAuthParameters(message: OAuthMessage, params: Map<String, *>): OAuthMessage
}
