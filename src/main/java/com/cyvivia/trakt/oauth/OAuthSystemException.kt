/*
 * Exception that OAuthParametersApplier declares it may throw; each of the four constructors
 * passes its optional message and cause straight to Exception.
 */
package com.cyvivia.trakt.oauth

class OAuthSystemException : Exception {
    constructor() {

    }

    constructor(message: String) : super(message) {

    }

    constructor(cause: Throwable) : super(cause) {

    }

    constructor(message: String, cause: Throwable) : super(message, cause) {
    }
}
