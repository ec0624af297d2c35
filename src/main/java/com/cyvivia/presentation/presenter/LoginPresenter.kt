/*
 * Drives the login screen. When a view attaches it connects a Google credentials client and asks
 * for a stored credential. The result either logs in with that credential, hands a status to the
 * view to resolve, or shows email hints. Typed login and account creation run through use-case
 * observables that are held for one second, logged to analytics and delivered on the main thread.
 * Each then tries a Firebase custom-token sign-in and may save the credential before the view
 * hears loginSuccessful. The view must report resolution outcomes back through the cancel and save
 * methods so the two in-progress flags are cleared.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.os.Bundle

import com.crashlytics.android.core.CrashlyticsCore
import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.cyvivia.data.api.model.User
import com.cyvivia.domain.usecase.CheckUserExists
import com.cyvivia.domain.usecase.CreateUser
import com.cyvivia.domain.usecase.LoginUser
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ILoginView

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * As a singleton, the same client, flags and stored user outlive each view; attach and detach
 * reconnect and disconnect the one client built here.
 */
@Singleton
class LoginPresenter @Inject constructor(private val context: Context,
                                         private val loginUser: LoginUser,
                                         private val createUser: CreateUser,
                                         private val checkUserExists: CheckUserExists,
                                         private val firebaseAuth: FirebaseAuth,
                                         private val analytics: AnalyticsManager,
                                         private val userPreferences: UserPreferences,
                                         private val crashlytics: CrashlyticsCore)
  : GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener {

  /**
   * Cleared on detach, so the safe calls below drop any callbacks that arrive after the screen is
   * gone.
   */
  internal var view: ILoginView? = null
  private val credentialsApiClient =
      GoogleApiClient.Builder(context).addApi(Auth.CREDENTIALS_API).build()
  /**
   * Set for the life of one credential request and cleared in its callback or on a pick cancel;
   * onConnected starts no new request while it is true.
   */
  private var requestingCredentials = false
  /**
   * True while the view holds a status to resolve; resolveCredentials ignores further statuses
   * until a success, a cancel, a save report or cannotResolveCredential clears it.
   */
  private var resolvingCredentials = false
  /**
   * Stays null until attach, so subscriptions?.add never subscribes a login or create chain
   * started before then.
   */
  private var subscriptions: CompositeSubscription? = null
  /**
   * Set in validateFirebaseJwt so credentialSaveSuccess and credentialSaveFailed can finish login
   * once the view has resolved a save.
   */
  private var user: User? = null
  private var loginCredential: Credential? = null

  fun attach(view: ILoginView) {
    this.view = view
    // A fresh composite on each attach, because detach unsubscribes the old one, and an
    // unsubscribed RxJava 1 composite unsubscribes anything added to it later.
    subscriptions = CompositeSubscription()
    analytics.logUserViewedLogin()

    credentialsApiClient.registerConnectionCallbacks(this)
    credentialsApiClient.registerConnectionFailedListener(this)
    // A successful connect calls onConnected, which starts the credential request.
    credentialsApiClient.connect()
  }

  fun detach() {
    view = null
    // Unsubscribing stops pending login, create and existence checks, so they no longer reach the
    // view.
    RxUtils.unsubscribeSafely(subscriptions)

    credentialsApiClient.unregisterConnectionCallbacks(this)
    credentialsApiClient.unregisterConnectionFailedListener(this)
    credentialsApiClient.disconnect()
  }

  fun login(credential: Credential) {
    loginCredential = credential
    val password = credential.password ?: return
    Timber.i("logging in with credential: ${credential.id}")
    // The credential already comes from the store, so it is not saved again; it is reported to
    // analytics as a credential login.
    loginInternal(credential.id, password, false, true)
  }

  fun login(email: String, password: String) {
    Timber.i("logging in with email: $email")
    // Typed details are offered for saving and reported as not coming from a stored credential.
    loginInternal(email, password, true, false)
  }

  private fun loginInternal(email: String, password: String, saveCredential: Boolean,
                            usedCredential: Boolean) {
    crashlytics.setUserEmail(email)
    view?.loginStarted()

    // The emitted user is held for one second before analytics and the main-thread subscriber see
    // it.
    subscriptions?.add(loginUser.execute(email, password)
        .delay(1, TimeUnit.SECONDS)
        .doOnNext {
          analytics.logUserLoggedIn(it.component1(), usedCredential)
        }
        .doOnError {
          analytics.logUserLoginError()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user ->
          user.email = email
          // Cleared on success so the stored credential is kept; the error branch deletes it only
          // while it is still set.
          loginCredential = null
          val credential = if (saveCredential) {
            Credential.Builder(email).setPassword(password).build()
          } else {
            null
          }
          validateFirebaseJwt(user, credential)
        }) { e ->
          loginCredential?.let { credential ->
            Timber.i("Deleting credential since login failed.")
            // The deletion result is not observed; the view is told of the error straight away.
            Auth.CredentialsApi.delete(credentialsApiClient, credential)
            loginCredential = null
          }
          view?.loginError(e)
        })
  }

  fun create(email: String, password: String) {
    Timber.i("creating account with email: $email")
    crashlytics.setUserEmail(email)
    view?.createStarted()

    subscriptions?.add(createUser.execute(email, password)
        .delay(1, TimeUnit.SECONDS)
        .doOnNext {
          // New accounts are marked as already synced before the analytics step runs.
          userPreferences.setInitialSyncPerformed(true)
        }
        .doOnNext {
          analytics.logUserCreatedAccount(it.component1())
        }
        .doOnError {
          analytics.logUserCreateAccountError()
        }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user ->
          user.email = email
          // A newly created account always has its email and password offered for saving.
          val credential = Credential.Builder(email).setPassword(password).build()
          validateFirebaseJwt(user, credential)
        }) { e -> view?.createError(e) })
  }

  fun selectedSmartLockHint(email: String) {
    Timber.i("Checking user with email $email exists...")
    analytics.logUserSelectedSmartLockHint()
    view?.checkingUserExists()
    // The use-case result goes to the view unchanged; no observeOn is applied here.
    subscriptions?.add(checkUserExists.execute(email)
        .subscribe({ view?.checkUserExistsFinished(it) }) { e -> view?.checkUserExistsFailed(e) })
  }

  fun selectSmartLockHintCanceled() {
    analytics.logUserCanceledSmartLockHint()
  }

  fun pickCredentialCanceled() {
    requestingCredentials = false
    // Both flags are reset, so a later reconnect may request credentials again.
    resolvingCredentials = false
    analytics.logUserCanceledSelectSmartLockCredential()
  }

  fun cannotResolveCredential() {
    resolvingCredentials = false
  }

  /**
   * Success and failure of a resolved save both complete login with the stored user; only the
   * analytics event differs.
   */
  fun credentialSaveSuccess() {
    resolvingCredentials = false
    requestingCredentials = false
    Timber.i("Credential save was resolved.")
    user?.let { view?.loginSuccessful(it) }
    analytics.logUserSavedSmartLockCredential()
  }

  fun credentialSaveFailed() {
    resolvingCredentials = false
    requestingCredentials = false
    Timber.i("Credential save was not resolved.")
    user?.let { view?.loginSuccessful(it) }
    analytics.logUserCanceledSaveSmartLockCredential()
  }

  /**
   * Firebase success, Firebase failure and a user without a JWT all end the same way: save the
   * credential if one was given, then report loginSuccessful.
   */
  private fun validateFirebaseJwt(user: User, credential: Credential?) {
    Timber.i("validating JWT...")
    this.user = user
    user.firebaseJwt?.let {
      firebaseAuth.signInWithCustomToken(it)
          .addOnSuccessListener {
            Timber.i("Successfully signed in to firebase.")
            if (credential != null) {
              saveCredential(credential) { view?.loginSuccessful(user) }
            } else {
              view?.loginSuccessful(user)
            }
          }
          .addOnFailureListener {
            Timber.w(it, "Error while signing in with firebase: failure listener")

            if (credential != null) {
              saveCredential(credential) { view?.loginSuccessful(user) }
            } else {
              view?.loginSuccessful(user)
            }
          }
    } ?: if (credential != null) {
      saveCredential(credential) { view?.loginSuccessful(user) }
    } else {
      view?.loginSuccessful(user)
    }
  }

  /**
   * On success, or when no resolution exists, onSuccess runs here. A resolvable failure instead
   * hands the status to the view, and login finishes later through credentialSaveSuccess or
   * credentialSaveFailed.
   */
  internal fun saveCredential(credential: Credential, onSuccess: () -> Unit) {
    Timber.i("Saving credential...")
    Auth.CredentialsApi.save(credentialsApiClient, credential).setResultCallback { status ->
      when {
        status.isSuccess -> {
          resolvingCredentials = false
          Timber.i("Successfully saved credential.")
          onSuccess()
        }
        status.hasResolution() -> {
          Timber.i("Failed to save credential, attempting to resolve...")
          // request code for resolving a credential save
          resolveCredentials(status, Constants.REQUEST_SAVE_CREDENTIAL)
        }
        else -> {
          resolvingCredentials = false
          Timber.i("No resolution to save credential. Just finishing login.")
          onSuccess()
        }
      }
    }
  }

  override fun onConnected(bundle: Bundle?) {
    Timber.i("Connected to credentials api!")
    // The guard stops a reconnect from sending a second request while one is still outstanding.
    if (!requestingCredentials) {
      requestCredentials()
    }
  }

  /**
   * A suspension is only logged; no request is retried here.
   */
  override fun onConnectionSuspended(cause: Int) {
    Timber.w("Connection with credentials api suspended.")
  }

  override fun onConnectionFailed(result: ConnectionResult) {
    Timber.w("Connection with credentials api failed.")
  }

  private fun resolveCredentials(status: Status, requestCode: Int) {
    // Any status that arrives while another is being resolved is dropped without telling the view.
    if (resolvingCredentials) {
      return
    }

    resolvingCredentials = true
    view?.resolveResult(status, requestCode)
  }

  private fun requestCredentials() {
    Timber.i("Requesting credentials...")
    requestingCredentials = true
    val request = CredentialRequest.Builder()
        .setPasswordLoginSupported(true)
        .setAccountTypes("https://accounts.google.com", "https://twitter.com",
          "https://www.facebook.com")
        .build()
    Auth.CredentialsApi.request(credentialsApiClient,
        request).setResultCallback { credentialRequestResult ->
      requestingCredentials = false
      val status = credentialRequestResult.status
      when {
        status.isSuccess -> {
          resolvingCredentials = false
          val credential = credentialRequestResult.credential
          Timber.i("Successfully received credential for ${credential.id}")
          processCredential(credential)
        }
        // Both the code and an attached resolution are needed; any other failure falls through to
        // showing hints.
        status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED && status.hasResolution() -> {
          Timber.i("Resolution required for credential...")
          // request code for resolving saved credentials
          resolveCredentials(status, Constants.REQUEST_PICK_CREDENTIAL)
        }
        else -> {
          resolvingCredentials = false
          Timber.i("No credentials are available :(")
          showHints()
        }
      }
    }
  }

  private fun processCredential(credential: Credential) {
    // A credential without a password starts no login.
    credential.password ?: return
    login(credential)
  }

  private fun showHints() {
    Timber.i("Showing hints...")
    val hintPickerConfig = CredentialPickerConfig.Builder().setShowCancelButton(true).build()
    val hintRequest = HintRequest.Builder().setHintPickerConfig(
        hintPickerConfig).setEmailAddressIdentifierSupported(true).setAccountTypes(
        "https://accounts.google.com", "https://www.facebook.com",
        "https://twitter.com").build()
    // The view receives the picker intent to launch; the cancel button is enabled so the picker
    // can be dismissed.
    val pendingIntent = Auth.CredentialsApi.getHintPickerIntent(credentialsApiClient, hintRequest)
    view?.showHints(pendingIntent)
  }
}
