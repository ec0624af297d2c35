/*
 * Runs the login screen. It signs users in or creates accounts through use cases, then signs in to
 * Firebase with the returned JWT, may save the credential to Smart Lock through the Credentials
 * API, and reports each step to an ILoginView. attach sets up the subscription holder, connects
 * the credentials client and loads the privacy policy, and detach undoes this. When the client
 * connects, a saved credential is requested: a credential with a password logs in automatically, a
 * resolvable status is handed to the view, and otherwise the hint picker is shown. The
 * requestingCredentials and resolvingCredentials flags stop a second request or resolution from
 * starting while one is pending, and the view's callbacks reset them.
 */
package com.cyvivia.login

import android.content.Context
import android.os.Bundle

import com.google.android.gms.auth.api.Auth
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig
import com.google.android.gms.auth.api.credentials.CredentialRequest
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.credentials.IdentityProviders
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.User
import com.cyvivia.domain.usecase.CheckUserExists
import com.cyvivia.domain.usecase.CreateUser
import com.cyvivia.domain.usecase.LoginUser
import com.cyvivia.firebase.privacy.PrivacyManager
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.presentation.util.Constants
import com.cyvivia.user.UserPreferences

import java.util.concurrent.TimeUnit

import javax.inject.Inject
import javax.inject.Singleton

import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@Singleton
class LoginPresenter
  @Inject constructor(
      private val context: Context,
      private val loginUser: LoginUser,
      private val createUser: CreateUser,
      private val checkUserExists: CheckUserExists,
      private val firebaseAuth: FirebaseAuth,
      private val analytics: AnalyticsManager,
      private val userPreferences: UserPreferences,
      private val privacyManager: PrivacyManager) : GoogleApiClient.ConnectionCallbacks,
    GoogleApiClient.OnConnectionFailedListener {

  // Filled in asynchronously by attach. While it is null, privacyPolicyClicked does nothing and
  // onLoginSuccessful records no consented version.
  private var currentPrivacyPolicy: PrivacyPolicy? = null
  // Set by validateFirebaseJwt so that credentialSaveSuccess and credentialSaveFailed can finish
  // the login after the view resolves a save.
  private var user: User? = null
  // Stays true from requestCredentials until its result arrives or the picker is cancelled. While
  // it is true, onConnected starts no second request.
  private var requestingCredentials: Boolean = false
  // Stays true once the view has been asked to resolve a status. Further resolutions are ignored
  // until a success, cancel or failure path clears it.
  private var resolvingCredentials: Boolean = false
  // Holds the Smart Lock credential behind an automatic login so the error path can delete it.
  private var loginCredential: Credential? = null

  private var view: ILoginView? = null
  private var subscriptions: CompositeSubscription? = null

  // Built once per presenter. Callbacks are registered in attach and unregistered in detach.
  internal val credentialsApiClient: GoogleApiClient =
      GoogleApiClient.Builder(context).addApi(Auth.CREDENTIALS_API).build()

  fun attach(view: ILoginView) {
    this.view = view
    subscriptions = CompositeSubscription()
    analytics.logUserViewedLogin()

    credentialsApiClient.registerConnectionCallbacks(this)
    credentialsApiClient.registerConnectionFailedListener(this)
    // Callbacks are registered first, so the connection reaches onConnected and starts the
    // credential request.
    credentialsApiClient.connect()

    privacyManager.loadCurrentPrivacyPolicy { currentPrivacyPolicy = it }
  }

  fun detach() {
    this.view = null
    RxUtils.unsubscribeSafely(subscriptions)
    credentialsApiClient.unregisterConnectionCallbacks(this)
    credentialsApiClient.unregisterConnectionFailedListener(this)
    credentialsApiClient.disconnect()
  }

  // The credential is stored even when it has no password. In that case no login starts.
  fun login(credential: Credential) {
    loginCredential = credential

    credential.password?.let {
      Timber.i("logging in with credential: ${credential.id}")
      loginInternal(credential.id, it, false, true)
    }
  }

  // A manually typed login is offered for saving and is logged as not using a stored credential.
  fun login(email: String, password: String) {
    Timber.i("logging in with email: $email")
    loginInternal(email, password, true, false)
  }

  fun privacyPolicyClicked() {
    currentPrivacyPolicy?.let { view?.showPrivacyPolicy(it) }
  }

  fun termsAndConditionsClicked() {
    view?.showTermsAndConditions()
  }

  // saveCredential decides whether a Smart Lock credential is built after success. usedCredential
  // is passed only to analytics.
  private fun loginInternal(
      email: String,
      password: String,
      saveCredential: Boolean,
      usedCredential: Boolean) {
    view?.loginStarted()

    // Each result is delayed one second, then logged to analytics, then delivered on the main
    // thread.
    subscriptions?.add(loginUser.execute(email, password)
        .delay(1, TimeUnit.SECONDS)
        .doOnNext { user -> analytics.logUserLoggedIn(user.userId, usedCredential) }
        .doOnError { analytics.logUserLoginError() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user: User ->
          user.email = email
          // Cleared on success so a later failure cannot delete a credential that worked.
          loginCredential = null

          val credential = if (saveCredential) Credential.Builder(email).setPassword(
              password).build() else null
          validateFirebaseJwt(user, credential)
        }, { e ->
          loginCredential?.let {
            Timber.i("Deleting credential since login failed.")
            // Removes the automatically used credential from Smart Lock so the next request does
            // not return it.
            Auth.CredentialsApi.delete(credentialsApiClient, it)
            loginCredential = null
          }

          view?.loginError(e)
        }))
  }

  fun create(email: String, password: String) {
    Timber.i("creating account with email: $email")
    view?.createStarted()

    // A new account is marked as already synced and always has its credential offered for saving.
    subscriptions?.add(createUser.execute(email, password)
        .delay(1, TimeUnit.SECONDS)
        .doOnNext { user: User -> userPreferences.setInitialSyncPerformed(true) }
        .doOnNext { user: User -> analytics.logUserCreatedAccount(user.userId) }
        .doOnError { analytics.logUserCreateAccountError() }
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe({ user ->
          user.email = email

          val credential = Credential.Builder(email).setPassword(password).build()
          validateFirebaseJwt(user, credential)
        }, { e -> view?.createError(e) }))
  }

  fun selectedSmartLockHint(email: String) {
    Timber.i("Checking user with email $email exists...")

    analytics.logUserSelectedSmartLockHint()
    view?.checkingUserExists()

    // Both the existence result and any error go to the view. No analytics event is logged for the
    // outcome.
    subscriptions?.add(
        checkUserExists.execute(email).subscribe({ exists -> view?.checkUserExistsFinished(exists) },
            {
              view?.checkUserExistsFailed(
                  it)
            }))
  }

  fun selectSmartLockHintCanceled() {
    analytics.logUserCanceledSmartLockHint()
  }

  // Cancelling the picker clears both flags, so a later onConnected can request credentials again.
  fun pickCredentialCanceled() {
    requestingCredentials = false
    resolvingCredentials = false
    analytics.logUserCanceledSelectSmartLockCredential()
  }

  fun cannotResolveCredential() {
    resolvingCredentials = false
  }

  // Finishes a login whose save went through the view's resolution. It calls view.loginSuccessful
  // directly with the stored user instead of going through onLoginSuccessful.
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

  // Initializes the privacy manager for this user, records the loaded policy version as consented
  // if one was loaded, and then stores the terms version.
  private fun onLoginSuccessful(user: User) {
    privacyManager.initialize(user.userId)
    currentPrivacyPolicy?.let { privacyManager.setConsentedVersion(it.version) }
    // Parses to the integer 1.
    userPreferences.termsAndConditionsAgreedVersion = "1".toInt()

    view?.loginSuccessful(user)
  }

  // Firebase success, Firebase failure and a missing JWT all end the same way. The credential is
  // saved only when it is non-null and the client is connected, and otherwise the login finishes
  // at once.
  private fun validateFirebaseJwt(user: User, credential: Credential?) {
    Timber.i("validating JWT")

    this.user = user
    // With no JWT, the login continues as when the firebase sign-in fails.
    user.firebaseJwt?.let { firebaseJwt ->
      firebaseAuth.signInWithCustomToken(firebaseJwt)
          .addOnSuccessListener {
            Timber.i("Successfully signed in to firebase.")

            if (credential != null && credentialsApiClient.isConnected) {
              saveCredential(credential) { onLoginSuccessful(user) }
            } else {
              onLoginSuccessful(user)
            }
          }
          .addOnFailureListener { e ->
            Timber.w(e, "Error while signing in with firebase: failure listener")
            if (credential != null && credentialsApiClient.isConnected) {
              saveCredential(credential) { onLoginSuccessful(user) }
            } else {
              onLoginSuccessful(user)
            }
          }
    } ?: if (credential != null && credentialsApiClient.isConnected) {
      saveCredential(credential) { onLoginSuccessful(user) }
    } else {
      onLoginSuccessful(user)
    }
  }

  // Has three outcomes. Success or an unresolvable failure calls onSuccess. A resolvable failure
  // goes to the view instead, and onSuccess is not called; the login is then finished by
  // credentialSaveSuccess or credentialSaveFailed. If resolvingCredentials is already true, the
  // resolution is skipped and nothing finishes the login.
  internal fun saveCredential(credential: Credential, onSuccess: () -> Unit) {
    Timber.i("Saving credential...")
    Auth.CredentialsApi.save(credentialsApiClient, credential).setResultCallback {
      if (it.isSuccess) {
        resolvingCredentials = false
        Timber.i("Successfully saved credential.")
        onSuccess()
      } else if (it.hasResolution()) {
        Timber.i("Failed to save credential, attempting to resolve...")
        resolveCredentials(it, Constants.REQUEST_SAVE_CREDENTIAL)
      } else {
        resolvingCredentials = false
        Timber.i("No resolution to save credential. Just finishing login.")
        onSuccess()
      }
    }
  }

  // Starts a credential request on connect unless one is already pending.
  override fun onConnected(bundle: Bundle?) {
    Timber.i("Connected to credentials api!")
    if (!requestingCredentials) {
      requestCredentials()
    }
  }

  // Suspension and failure are only logged, and manual email login still works.
  override fun onConnectionSuspended(cause: Int) {
    Timber.w("Connection with credentials api suspended.")
  }

  override fun onConnectionFailed(result: ConnectionResult) {
    Timber.w("Connection with credentials api failed.")
  }

  private fun resolveCredentials(status: Status, requestCode: Int) {
    // Only one resolution is handed to the view at a time.
    if (resolvingCredentials) return

    resolvingCredentials = true
    view?.resolveResult(status, requestCode)
  }

  // Asks for password credentials and for three identity provider account types.
  private fun requestCredentials() {
    Timber.i("Requesting credentials...")
    requestingCredentials = true

    val request =
        CredentialRequest.Builder().setPasswordLoginSupported(true).setAccountTypes(
            IdentityProviders.GOOGLE, IdentityProviders.TWITTER, IdentityProviders.FACEBOOK).build()

    Auth.CredentialsApi.request(credentialsApiClient, request).setResultCallback {
      // Cleared before the status is examined, so any outcome allows a later request.
      requestingCredentials = false

      val status = it.status
      if (status.isSuccess) {
        resolvingCredentials = false
        Timber.i("Successfully received credential for ${it.credential.id}")
        processCredential(it.credential)
      } else if (status.statusCode == CommonStatusCodes.RESOLUTION_REQUIRED &&
          status.hasResolution()) {
        Timber.i("Resolution required for credential...")
        resolveCredentials(status, Constants.REQUEST_PICK_CREDENTIAL)
      } else {
        resolvingCredentials = false
        Timber.i("No credentials are available :(")
        // With no stored credential, the user is offered account hints instead.
        showHints()
      }
    }
  }

  // Only credentials with a password trigger automatic login. Others are ignored without any view
  // call.
  private fun processCredential(credential: Credential) {
    credential.password?.let { login(credential) }
  }

  // Builds a hint picker intent that offers email identifiers and three provider types, with a
  // cancel button, and passes it to the view to launch.
  private fun showHints() {
    Timber.i("Showing hints...")
    val hintRequest = HintRequest.Builder()
        .setHintPickerConfig(CredentialPickerConfig.Builder().setShowCancelButton(true).build())
        .setEmailAddressIdentifierSupported(true)
        .setAccountTypes(
            IdentityProviders.GOOGLE, IdentityProviders.FACEBOOK, IdentityProviders.TWITTER)
        .build()

    val intent = Auth.CredentialsApi.getHintPickerIntent(credentialsApiClient, hintRequest)
    view?.showHints(intent)
  }

}
