package com.cyvivia.trakt.oauth

import java.net.URLEncoder

object OAuthUtils {

    /**
     * Form-encodes the pairs as name=value joined by '&'; pairs with a null or empty value are
     * left out.
     */
    @Throws(OAuthSystemException::class)
    fun format(parameters: Collection<Map.Entry<String, *>>, encoding: String): String {
        try {
            return parameters
                    .filter { !isEmpty(it.value?.toString()) }
                    .joinToString("&") {
                        URLEncoder.encode(it.key, encoding) + "=" +
                                URLEncoder.encode(it.value.toString(), encoding)
                    }
        } catch (e: java.io.UnsupportedEncodingException) {
            throw OAuthSystemException(e)
        }
    }

    fun isEmpty(value: String?): Boolean = value == null || value.isEmpty()
}
