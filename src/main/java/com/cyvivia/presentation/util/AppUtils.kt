/*
 * Computes an expiry date for alpha and debug builds from the build timestamp, and checks whether
 * the current clock has passed it.
 */
package com.cyvivia.presentation.util

import com.cyvivia.BuildConfig
import java.util.Date

public object AppUtils {
    private var BUILD_TYPE_ALPHA = "alpha"
    private var BUILD_TYPE_DEBUG = "debug"
    private var ALPHA_EXPIRATION = 1000L * 60 * 60 * 24 * 90 // 90 days

    public fun getAppExpirationDate(): Date? {
        if (BuildConfig.BUILD_TYPE.equals(BUILD_TYPE_ALPHA, ignoreCase = true)
            || BuildConfig.BUILD_TYPE.equals(BUILD_TYPE_DEBUG, ignoreCase = true)
        ) {
            // Adds 7,776,000,000 ms to the build time.
            val time = BuildConfig.BUILD_TIME.time + ALPHA_EXPIRATION
            return Date(time)
        }
        return null
    }

    public fun isAppExpired(): Boolean {
        val expirationDate = getAppExpirationDate()
        // A null date, returned for any other build type, means the app never counts as expired.
        return expirationDate != null && System.currentTimeMillis() > expirationDate.time
    }
}
