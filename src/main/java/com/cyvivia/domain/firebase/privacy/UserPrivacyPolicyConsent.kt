/*
 * Consent record under a version key, holding the write timestamp; only its presence is checked.
 */
package com.cyvivia.domain.firebase.privacy

import com.google.firebase.database.IgnoreExtraProperties

@IgnoreExtraProperties
class UserPrivacyPolicyConsent(
    var timestamp: String = ""
)
