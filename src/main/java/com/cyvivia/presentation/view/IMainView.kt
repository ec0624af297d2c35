/*
 * Callbacks for the main screen: a legacy premium key dialog, logout progress and outcome, and
 * user data refresh events passed on as they are.
 */
package com.cyvivia.presentation.view

import com.cyvivia.domain.event.UserDataRefreshErrorEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.event.UserDataRefreshingEvent

interface IMainView {
    fun showLegacyPremiumKeyDialog()

    fun userLoggingOut()

    fun userLogoutSuccessful()

    fun userLogoutFailed(error: Throwable)

    /**
     * Each refresh callback takes its own event type, so each stage can carry its own data.
     */
    fun userDataRefreshing(userDataRefreshingEvent: UserDataRefreshingEvent)
    fun userDataRefreshError(userDataRefreshErrorEvent: UserDataRefreshErrorEvent)
    fun userDataRefreshed(userDataRefreshedEvent: UserDataRefreshedEvent)
    /**
     * handleLogout is declared apart from the logout progress and outcome callbacks above, and the
     * interface does not link them.
     */
    fun handleLogout()
}
