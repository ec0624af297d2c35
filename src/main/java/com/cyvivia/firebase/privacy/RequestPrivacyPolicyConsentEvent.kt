/*
 * EventBus message carrying the policy the user has not yet consented to.
 */
package com.cyvivia.firebase.privacy

class RequestPrivacyPolicyConsentEvent(val privacyPolicy: PrivacyPolicy)
