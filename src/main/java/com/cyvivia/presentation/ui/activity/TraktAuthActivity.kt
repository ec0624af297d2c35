/*
 * Runs the Trakt sign-in flow on top of BaseOAuthActivity, supplying the authorization URL, title,
 * error text and toolbar colors, and handling the code that comes back. getAuthorizationUrl
 * creates a fresh random state for each request, and fetchTokens compares the returned state
 * against it. It then exchanges the code for tokens and loads the user's settings to learn the
 * username. A successful login records the username, notifies the sync manager and analytics, and
 * finishes with RESULT_OK; a failure finishes with RESULT_CANCELED.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.widget.Toast
import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.oauth.OAuthSystemException
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.trakt.client.TraktApiClient
import java.math.BigInteger
import java.security.SecureRandom
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class TraktAuthActivity : BaseOAuthActivity() {

    @Inject lateinit var traktSyncManager: TraktSyncManager
    @Inject lateinit var apiClient: TraktApiClient
    @Inject lateinit var userManager: TVSFUserManager
    @Inject lateinit var analyticsManager: AnalyticsManager

    /**
     * Holds the state from the latest getAuthorizationUrl call; it stays null until that method
     * runs.
     */
    private var state: String? = null
    /**
     * The in-flight token exchange and settings request, unsubscribed in onDestroy so its
     * callbacks stop reaching a destroyed activity.
     */
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate, so the injected fields are set before any
        // base-class setup runs.
        TVSFApplication.component().inject(this)
        super.onCreate(savedInstanceState)
        toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.trakt_color))
        ExtensionsUtils.atLeastLollipop({
            window.statusBarColor = ContextCompat.getColor(this, R.color.trakt_colorDark)
        })
    }

    override fun onDestroy() {
        subscription?.unsubscribe()
        super.onDestroy()
    }

    override fun getAuthErrorMessage() = getString(R.string.msg_trakt_sign_in_error)

    override fun getTitleResId(): Int = R.string.title_trakt_login

    override fun getAuthorizationUrl(): String {
        // Randomly generate a state on each run
        state = BigInteger(130, SecureRandom()).toString(32)
        // 130 random bits written in base 32 give at most 26 characters, since each digit holds 5
        // bits. If building the request throws OAuthSystemException, the error is logged and an
        // empty string is returned.
        try {
            return apiClient.buildAuthorizationRequest(state!!).locationUri
        } catch (e: OAuthSystemException) {
            Timber.e(e, "An error occurred while authenticating with Trakt.")
            return ""
        }
    }

    override fun fetchTokens(authCode: String, state: String) {
        // Check state within response from Trakt
        if (this.state != null && this.state != state) {
            // A state that differs from the one generated here ends the flow as cancelled, without
            // exchanging the code.
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }

        Timber.d("Received OAuth code.")

        showProgress()
        // Tokens are stored on the client in doOnNext before flatMap requests the user settings.
        // The work is subscribed on the io scheduler and results arrive on the main thread, and an
        // error in either request reaches the error handler.
        subscription = apiClient.exchangeCodeForAccessTokenObservable(authCode)
                .doOnNext { token ->
                    Timber.d("Received access token.")

                    apiClient.accessToken = token.access_token
                    apiClient.refreshToken = token.refresh_token
                }
                .flatMap { apiClient.users.settings() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(
                        { settings ->
                            val username = settings.user!!.username
                            Timber.d("User $username logged in.")

                            userManager.traktUserName = username

                            traktSyncManager.traktAuthenticated()
                            analyticsManager.logTraktUserLoggedIn()

                            Toast.makeText(this, getString(R.string.msg_trakt_sign_in_successful, username), Toast.LENGTH_LONG).show()
                            setResult(Activity.RESULT_OK)
                            finish()
                        },
                        { throwable ->
                            Timber.w(throwable, "An error occurred while logging in to Trakt.")
                            analyticsManager.logTraktUserLoginError()
                            setResult(Activity.RESULT_CANCELED)
                            finish()
                        }
                )
    }
}
