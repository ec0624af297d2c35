/*
 * Posted on the EventBus when the current policy version has no stored consent.
 */
package com.cyvivia.domain.firebase.privacy

class RequestPrivacyPolicyConsentEvent(val privacyPolicy: PrivacyPolicy)
