/*
 * Policy deserialized from the database; PrivacyManager overwrites version with the requested
 * number after loading.
 */
package com.cyvivia.domain.firebase.privacy

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class PrivacyPolicy(
    var version: Int = 0,
    var data: String = "",
    var lastUpdated: String = "",
    var url: String = ""
)
