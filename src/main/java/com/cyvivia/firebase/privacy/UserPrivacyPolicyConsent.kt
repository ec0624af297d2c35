/*
 * Consent record mapped from a user's version node, holding the timestamp written when consent is
 * given.
 */
package com.cyvivia.firebase.privacy

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class UserPrivacyPolicyConsent(
    var timestamp: String = ""
)
