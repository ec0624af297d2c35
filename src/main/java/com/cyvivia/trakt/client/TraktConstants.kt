package com.cyvivia.trakt.client

import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

object TraktConstants {
    /**
     * Trakt's timestamp form in UTC. SimpleDateFormat is not thread-safe: lock on it to use it.
     */
    val ISO_8601_DATE_FORMAT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }
}
