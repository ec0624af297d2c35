package com.cyvivia.trakt.oauth

class QueryParameterApplier : OAuthParametersApplier {

    override fun applyOAuthParameters(message: OAuthMessage, params: Map<String, *>): OAuthMessage {
        val url = message.locationUri
        // Any '?' counts, so a URL that already has a query gets '&' rather than a second '?'.
        val urlContainsParameters = url.contains("?")

        // Encode the parameters.
        val sb = StringBuffer(OAuthUtils.format(params.entries, "UTF-8"))

        // Create the buffer to hold the URI which will replace the current one.
        val newUrl = StringBuffer(url)

        // Empty parameters leave the URL unchanged, with no trailing '?' or '&'.
        if (!OAuthUtils.isEmpty(sb.toString())) {
            if (urlContainsParameters) {
                newUrl.append("&").append(sb)
            } else {
                newUrl.append("?").append(sb)
            }
        }

        message.locationUri = newUrl.toString()
        return message
    }
}
