/*
 * Callbacks a main screen implements so its presenter can push user-data refresh states, theme
 * changes, logout progress and result, privacy consent and terms prompts, app exit and the legacy
 * premium key dialog onto it.
 */
package com.cyvivia.main

import com.cyvivia.domain.event.UserDataRefreshErrorEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.event.UserDataRefreshingEvent
import com.cyvivia.firebase.privacy.PrivacyPolicy

interface IMainView {

    fun userDataRefreshing(userDataRefreshingEvent: UserDataRefreshingEvent)

    fun userDataRefreshed(userDataRefreshedEvent: UserDataRefreshedEvent)

    fun userDataRefreshError(userDataRefreshErrorEvent: UserDataRefreshErrorEvent)

    fun reapplyTheme()

    fun handleLogout()

    fun userLoggingOut()

    fun userLogoutSuccessful()

    /**
     * Receives the error that the logout stream failed with.
     */
    fun userLogoutFailed(error: Throwable)

    fun requestConsent(privacyPolicy: PrivacyPolicy)

    fun requestAcceptanceOfTermsAndConditions()

    fun exit()

    fun showMustConsentDialog(privacyPolicy: PrivacyPolicy)

    fun showLegacyPremiumKeyDialog()
}
