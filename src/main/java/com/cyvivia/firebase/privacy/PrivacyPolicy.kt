/*
 * Policy text and metadata mapped from a database node; the defaults allow a no-argument
 * constructor, and extra stored fields are ignored.
 */
package com.cyvivia.firebase.privacy

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
data class PrivacyPolicy(
    var version: Int = 0,
    var data: String = "",
    var lastUpdated: String = "",
    var url: String = ""
)
