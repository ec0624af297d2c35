/*
 * Runs Trakt sign-in inside the base OAuth screen: it builds an authorization URL carrying a
 * random state value, then checks the state that comes back with the authorization code, trades
 * the code for tokens and loads the user's settings. The state generated by the authorizationUrl
 * getter is kept in a field and compared in fetchTokens, so the check only applies once that
 * getter has been read. Token exchange and the settings request run on the io scheduler, and
 * results are handled on the main thread. The subscription is dropped in onDestroy, and the screen
 * finishes with RESULT_OK on success or RESULT_CANCELED on mismatch or error.
 */
package com.cyvivia.trakt

import android.os.Bundle
import android.widget.Toast
import androidx.core.content.ContextCompat
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.BaseOAuthActivity
import com.cyvivia.core.extensions.atLeastLollipop
import com.cyvivia.domain.manager.TraktSyncManager
import com.cyvivia.trakt.client.TraktApiClient
import com.cyvivia.trakt.oauth.OAuthSystemException
import com.cyvivia.user.UserManager
import java.math.BigInteger
import java.security.SecureRandom
import javax.inject.Inject
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber

class TraktAuthActivity : BaseOAuthActivity() {

  @Inject lateinit var analyticsManager: AnalyticsManager
  @Inject lateinit var apiClient: TraktApiClient
  @Inject lateinit var userManager: UserManager
  @Inject lateinit var traktSyncManager: TraktSyncManager

  private var state: String? = null
  private var subscription: Subscription? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // Injected fields are filled before the base class setup in super.onCreate runs.
    TVSFApplication.component().inject(this)
    super.onCreate(savedInstanceState)

    toolbar?.setBackgroundColor(ContextCompat.getColor(this, R.color.trakt_color))
    atLeastLollipop({
      window.statusBarColor = ContextCompat.getColor(this, R.color.trakt_colorDark)
    })
  }

  override fun onDestroy() {
    subscription?.unsubscribe()
    super.onDestroy()
  }

  override val titleResId = R.string.title_trakt_login

  override val authorizationUrl: String
    get() {
      // A fresh value is made on every read: 130 random bits written in base 32 give at most 26
      // characters, since 130 / 5 = 26.
      state = BigInteger(130, SecureRandom()).toString(32)

      try {
        return apiClient.buildAuthorizationRequest(state!!).locationUri
      } catch (e: OAuthSystemException) {
        // On this error nothing is thrown to the caller; the message is only logged.
        Timber.e(e, "An error occurred while authenticating with Trakt.")
      }

      return ""
    }

  override val authErrorMessage: String
    get() = getString(R.string.msg_trakt_sign_in_error)

  override fun fetchTokens(authCode: String, state: String?) {
    // Ensure state matches what we expected
    if (this.state != null && this.state != state) {
      // A null stored state skips the check, but any returned state that differs from a stored
      // one, including null, cancels the screen.
      setResult(RESULT_CANCELED)
      finish()
      return
    }

    Timber.d("OAuth code received.")

    showProgress()

    subscription = apiClient.exchangeCodeForAccessTokenObservable(authCode)
        .doOnNext { token ->
          val accessToken = token.access_token!!
          Timber.d("Received access token.")
          // Both tokens are set on the client before the flatMap step issues the settings request.
          apiClient.accessToken = accessToken
          apiClient.refreshToken = token.refresh_token
        }
        .flatMap {
              apiClient.users.settings()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeOn(Schedulers.io())
        .subscribe(
            { settings ->
              val username = settings.user!!.username
              Timber.d("User %s logged in.", username)
              // Success stores the username, then tells the sync manager that the user is
              // authenticated.
              userManager.traktUserName = username
              traktSyncManager.traktAuthenticated()
              analyticsManager.logTraktUserLoggedIn()
              Toast.makeText(this, getString(R.string.msg_trakt_sign_in_successful, username), Toast.LENGTH_LONG).show()
              setResult(RESULT_OK)
              finish()
            }, { e ->
          Timber.w(e, "An error occurred while logging in to Trakt.")
          // Any failure in the exchange or the settings call ends here, logging and cancelling
          // instead of showing an error.
          analyticsManager.logTraktUserLoginError()
          setResult(RESULT_CANCELED)
          finish()
        })
  }
}
