/*
 * Drives the main screen. attach stores the view, initializes the signed-in user's managers and
 * listens for Firebase auth and bus events. It also checks premium status against the chosen
 * themes, fetches remote config, and prompts for updated terms. Bus handlers forward data-refresh
 * and privacy-consent events to the view. The consent and terms callbacks store the user's answer,
 * or hand off to logout or exit. Logout first connects the credentials client, disables auto
 * sign-in if that connection works, then runs the logout use case and reports the outcome to the
 * view.
 */
package com.cyvivia.main

import android.content.Context
import android.os.Bundle

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.GoogleApiClient
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.domain.event.UserDataRefreshErrorEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.event.UserDataRefreshingEvent
import com.cyvivia.domain.manager.EpisodeManager
import com.cyvivia.domain.manager.ShowManager
import com.cyvivia.domain.manager.ShowPreferencesManager
import com.cyvivia.domain.manager.TagManager
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.domain.usecase.LogoutUser
import com.cyvivia.firebase.event.FirebaseEventManager
import com.cyvivia.firebase.privacy.PrivacyManager
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.firebase.privacy.RequestPrivacyPolicyConsentEvent
import com.cyvivia.firebase.trakt.TraktPreferences
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.notifications.EpisodeNotificationManager
import com.cyvivia.presentation.ui.theme.AppTheme
import com.cyvivia.purchases.PurchaseManager
import com.cyvivia.service.ShowSuggestionDownloadService
import com.cyvivia.service.UserDataRefreshIntentService
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

import timber.log.Timber

@Singleton
class MainPresenter @Inject constructor(
        private val context: Context,
        private val firebaseAuth: FirebaseAuth,
        private val firebaseEventManager: FirebaseEventManager,
        private val traktPreferences: TraktPreferences,
        private val privacyManager: PrivacyManager,
        private val userManager: UserManager,
        private val eventBus: EventBus,
        private val appNavigator: AppNavigator,
        private val showManager: ShowManager,
        private val episodeManager: EpisodeManager,
        private val traktSyncManager: TraktSyncManager,
        private val notificationManager: EpisodeNotificationManager,
        private val tagManager: TagManager,
        private val analytics: AnalyticsManager,
        private val logoutUser: LogoutUser,
        private val navigator: AppNavigator,
        private val purchaseManager: PurchaseManager,
        private val userPreferences: UserPreferences,
        private val showPreferencesManager: ShowPreferencesManager,
        private val remoteConfig: FirebaseRemoteConfig) :
        FirebaseAuth.AuthStateListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {

    /**
     * Set by attach and cleared by detach; callbacks that arrive while it is null skip their view
     * call.
     */
    private var view: IMainView? = null
    /**
     * Built once with only the credentials API and connected only by logoutUser, whose connection
     * callbacks finish the logout.
     */
    private val credentialsApiClient: GoogleApiClient = GoogleApiClient.Builder(context)
            .addApi(Auth.CREDENTIALS_API)
            .build()

    /**
     * Current terms version, 1; a stored agreed version below it makes attach ask again.
     */
    private val termsVersion = "1".toInt()

    fun attach(view: IMainView) {
        this.view = view

        // Does nothing without an account. Firebase calls a newly added auth listener with the
        // current state, so an already signed-in user reaches onAuthStateChanged right away.
        initializeUserIdentity()
        firebaseAuth.addAuthStateListener(this)

        // An account signed in to downloads its data once: the refreshed event of that first sync
        // marks it performed. A refreshed event left by an earlier account is dropped first.
        if (userManager.account != null && !userPreferences.initialSyncPerformed()) {
            eventBus.removeStickyEvent(UserDataRefreshedEvent::class.java)
            UserDataRefreshIntentService.start(context)
        }

        // EventBus rejects a second registration of the same subscriber, so a repeated attach
        // without detach would fail here without the check.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }

        purchaseManager.queryPurchases(false)

        // Premium status is read on the io scheduler and handled on the main thread. Inside the
        // lambda, view is the attach parameter, not the field, so it is not null-checked.
        purchaseManager.isPremiumKeyPurchased()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isPremium ->
                    if (!isPremium && purchaseManager.isPremiumKeyAppInstalled()) {
                        view.showLegacyPremiumKeyDialog()
                    }

                    // Premium-only themes are reset when the user lacks premium. For example, a
                    // premium dark theme with isPremium false becomes DEFAULT_DARK, and the view
                    // reapplies only once even if both themes changed.
                    var reapplyTheme = false

                    if (userPreferences.darkTheme.premium && !isPremium) {
                        userPreferences.darkTheme = AppTheme.DEFAULT_DARK
                        reapplyTheme = true
                    }

                    if (userPreferences.lightTheme.premium && !isPremium) {
                        userPreferences.lightTheme = AppTheme.DEFAULT_LIGHT
                        reapplyTheme = true
                    }

                    if (reapplyTheme) {
                        view.reapplyTheme()
                    }
                })

        // Six hours converted to seconds gives a 21600 cache expiry; fetched values take effect
        // only after activateFetched runs on success.
        remoteConfig.fetch(TimeUnit.SECONDS.convert(6L, TimeUnit.HOURS))
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        remoteConfig.activateFetched()
                    }
                }

        val lastShowSuggestionDownload = userPreferences.lastShowSuggestionDownload
        // With the 7-day threshold, a download last run 8 days ago starts the service again and
        // one run 3 days ago does not; a stored 0 always starts it.
        if (System.currentTimeMillis() - lastShowSuggestionDownload >= SHOW_SUGGESTION_DOWNLOAD_THRESHOLD) {
            ShowSuggestionDownloadService.start(context)
        }

        // Agreed version 0 against termsVersion 1 shows the dialog; acceptedTermsAndConditions
        // stores 1, which stops the prompt.
        if (userPreferences.termsAndConditionsAgreedVersion < termsVersion) {
            view.requestAcceptanceOfTermsAndConditions()
            analytics.logTermsAndConditionsUpdatedDialogShown(termsVersion)
        }
    }

    fun detach() {
        // Also removes the auth listener for the case where onAuthStateChanged never saw a
        // signed-in user and so never removed it.
        firebaseAuth.removeAuthStateListener(this)
        eventBus.unregister(this)
        view = null
    }

    fun navigationDrawerOpened() {
        analytics.logNavMenuOpened()
    }

    fun navigationDrawerClosed() {
        analytics.logNavMenuClosed()
    }

    fun episodeNotificationClicked(groupId: Int) {
        notificationManager.deleteGroup(groupId)
        analytics.logEpisodeNotificationOpened()
    }

    fun logoutUser() {
        // The view only shows progress here; the actual logout continues in onConnected or
        // onConnectionFailed.
        view?.userLoggingOut()

        credentialsApiClient.registerConnectionCallbacks(this)
        credentialsApiClient.registerConnectionFailedListener(this)
        credentialsApiClient.connect()
        // Auth changes that happen during logout are no longer handled by this presenter.
        firebaseAuth.removeAuthStateListener(this)
    }

    fun displayTags(context: Context) {
        navigator.navigateToTags(context)
    }

    fun displaySettings(context: Context) {
        navigator.navigateToSettings(context)
    }

    fun displayFeedback(context: Context) {
        navigator.navigateToContactUs(context)
    }

    fun contactSupport(context: Context,
                       email: String,
                       subject: String,
                       message: String) {
        appNavigator.navigateToContactUs(context, email, subject, message)
    }

    fun refreshShows() {
        // Uses the same service as the initial sync; its progress comes back through the bus
        // handlers below.
        UserDataRefreshIntentService.start(context)
        analytics.logUserShowsSwipedToRefresh()
    }

    /**
     * Sticky, so a refresh already running when the presenter registers is delivered at once.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshingEvent) {
        view?.userDataRefreshing(event)
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshedEvent) {
        // Only the refreshed event of a first sync sets the flag that keeps attach from starting
        // another initial sync.
        if (event.initialSync) userPreferences.setInitialSyncPerformed(true)
        view?.userDataRefreshed(event)
    }

    /**
     * Not sticky, so errors posted while the presenter is unregistered never reach a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshErrorEvent) {
        view?.userDataRefreshError(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RequestPrivacyPolicyConsentEvent) {
        view?.requestConsent(event.privacyPolicy)
        analytics.logPrivacyPolicyUpdatedDialogShown(event.privacyPolicy.version)
    }

    fun didConsentToPrivacyPolicy(privacyPolicy: PrivacyPolicy) {
        Timber.d("User consented to privacy policy: %s", privacyPolicy)
        privacyManager.setConsentedVersion(privacyPolicy.version)
        analytics.logPrivacyPolicyDidConsent(privacyPolicy.version)
    }

    /**
     * Refusing does not log out yet. The view warns the user, who then goes back through
     * canceledDenyConsent or confirms through confirmedDenyConsent.
     */
    fun didNotConsentToPrivacyPolicy(privacyPolicy: PrivacyPolicy) {
        Timber.d("User did not consent to privacy policy: %s", privacyPolicy)
        view?.showMustConsentDialog(privacyPolicy)
    }

    fun canceledDenyConsent(privacyPolicy: PrivacyPolicy) {
        view?.requestConsent(privacyPolicy)
    }

    fun confirmedDenyConsent(privacyPolicy: PrivacyPolicy) {
        Timber.w("User confirmed deny consent on privacy policy: %s", privacyPolicy)
        // The view decides how to log out, and the refusal is logged with the policy version.
        view?.handleLogout()
        analytics.logPrivacyPolicyDidNotConsent(privacyPolicy.version)
    }

    fun acceptedTermsAndConditions() {
        userPreferences.termsAndConditionsAgreedVersion = termsVersion
        analytics.logTermsAndConditionsAccepted(termsVersion)
    }

    fun declinedTermsAndConditions() {
        analytics.logTermsAndConditionsDeclined(termsVersion)
        // The agreed version stays unchanged, so the terms prompt returns on the next attach.
        view?.exit()
    }

    override fun onAuthStateChanged(firebaseAuth: FirebaseAuth) {
        // On sign-in, the event and privacy managers are bound to the user id and the privacy
        // check runs. The listener then removes itself, so this happens once per attach.
        if (firebaseAuth.currentUser != null) {
            Timber.d("User logged into firebase. Initializing event manager.")
            firebaseEventManager.initialize(userManager.userId)
            privacyManager.initialize(userManager.userId)
            privacyManager.executePrivacyCheck()
            firebaseAuth.removeAuthStateListener(this)
        } else {
            Timber.w("User is not logged in to firebase.")
        }
    }

    private fun initializeUserIdentity() {
        if (userManager.account != null) {
            val userId = userManager.userId

            Timber.d("Initializing user identity for user id %s", userId)

            analytics.initializeUserProperties(userId)
            // Crashlytics takes text, so the numeric user id is converted to a string.
            FirebaseCrashlytics.getInstance().setUserId("" + userId)
            traktPreferences.initialize(userId)
            showManager.initialize()
            episodeManager.initialize()
            tagManager.initialize()
            traktSyncManager.initialize()
            showPreferencesManager.initialize(userId)
        }
    }

    override fun onConnected(bundle: Bundle?) {
        // A working connection lets logout disable auto sign-in for saved credentials before the
        // user is logged out.
        logout(true)
    }

    override fun onConnectionSuspended(cause: Int) {
    }

    override fun onConnectionFailed(connectionResult: ConnectionResult) {
        Timber.w("Failed to connect to credentials api.")
        // Logout still goes ahead without the credentials API, skipping only the auto sign-in
        // step.
        logout(false)
    }

    private fun logout(connected: Boolean) {
        if (connected) {
            Auth.CredentialsApi.disableAutoSignIn(credentialsApiClient)
            credentialsApiClient.disconnect()
        }

        // Both listeners are removed so the next logoutUser can register them again without
        // duplicate callbacks.
        credentialsApiClient.unregisterConnectionCallbacks(this)
        credentialsApiClient.unregisterConnectionFailedListener(this)

        // A one-second delay on the io scheduler comes before results reach the main thread.
        // Success logs the logout and notifies the view; an error goes to userLogoutFailed.
        logoutUser.execute()
                .delay(1, TimeUnit.SECONDS, Schedulers.io())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    analytics.logAccountLoggedOut()
                    view?.userLogoutSuccessful()
                }, { e ->
                    view?.userLogoutFailed(e)
                })
    }

    companion object {
        /**
         * Seven days in milliseconds, 604800000, is the minimum gap between suggestion downloads.
         */
        val SHOW_SUGGESTION_DOWNLOAD_THRESHOLD = TimeUnit.DAYS.toMillis(7L)
    }

}
