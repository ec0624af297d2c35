/*
 * Shows a login and create-account form as a custom FrameLayout that implements ILoginView. It
 * turns user input into presenter calls, and turns presenter callbacks back into layout changes,
 * dialogs and snackbars. Input is checked by isFormValid, then the email and an MD5 hash of the
 * password go to the presenter's login or create. The presenter reports progress through
 * loginStarted or createStarted and outcomes through the success and error methods. Each screen
 * state is applied by cloning a ConstraintSet layout into the shared content view with an animated
 * transition, and the current mode survives recreation through SavedState.
 */
package com.cyvivia.login

import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Parcel
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintSet
import androidx.customview.view.AbsSavedState
import androidx.databinding.DataBindingUtil
import androidx.transition.TransitionManager

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.core.utils.CryptoUtils
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ContainerLoginBinding
import com.cyvivia.extensions.atLeastLarge
import com.cyvivia.extensions.getString
import com.cyvivia.extensions.hideKeyboard
import com.cyvivia.extensions.isPortrait
import com.cyvivia.firebase.privacy.PrivacyPolicy
import com.cyvivia.forgotpassword.ForgotPasswordDialogFragment
import com.cyvivia.legal.showTermsAndConditionsDialog
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.ValidationUtils

import java.io.IOException

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

/**
 * JvmOverloads generates the one-, two- and three-argument constructors, so the view can be built
 * from code or inflated from XML.
 */
class LoginContainer @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr), ILoginView {

  /**
   * The mode picks which constraint layout is applied, the length argument given to password
   * validation, and whether the confirmation field is checked.
   */
  enum class Mode { LOGIN, CREATE }

  /**
   * Filled by the injection call in init, before any click or window attach can reach it.
   */
  @Inject lateinit var presenter: LoginPresenter

  /**
   * Receives the User from loginSuccessful; while it is null, a successful login produces no
   * visible effect here.
   */
  var callbacks: LoginCallbacks? = null

  /**
   * Inflates the layout and attaches it to this container at construction; init then copies the
   * inner views into the lateinit fields below.
   */
  private val binding: ContainerLoginBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_login, this, true)

  private lateinit var root: View
  private lateinit var emailInputLayout: TextInputLayout
  private lateinit var emailInput: EditText
  private lateinit var passwordInputLayout: TextInputLayout
  private lateinit var passwordInput: EditText
  private lateinit var confirmInputLayout: TextInputLayout
  private lateinit var confirmInput: EditText
  private lateinit var loginButton: Button
  private lateinit var noAccountButton: Button
  private lateinit var createAccountButton: Button
  private lateinit var haveAccountButton: Button
  private lateinit var forgotPasswordButton: Button
  private lateinit var privacyDisclosure: TextView

  /**
   * Read by isFormValid and written by the mode switches, and persisted through SavedState.
   */
  private var currentMode: Mode? = Mode.LOGIN
  /**
   * Keeps the last dialog shown so that hideProgressDialog and onDetachedFromWindow can dismiss
   * it.
   */
  private var progressDialog: ProgressDialog? = null

  init {
    binding.run {
      this@LoginContainer.root = this.root
      emailInputLayout = constraints.inputLayoutEmail
      emailInput = constraints.inputEmail
      passwordInputLayout = constraints.inputLayoutPassword
      passwordInput = constraints.inputPassword
      confirmInputLayout = constraints.inputLayoutConfirm
      confirmInput = constraints.inputConfirm
      loginButton = constraints.btnLogin
      noAccountButton = constraints.btnNoAccount
      createAccountButton = constraints.btnCreateAccount
      haveAccountButton = constraints.btnHaveAccount
      forgotPasswordButton = constraints.btnForgotPassword
      privacyDisclosure = constraints.privacyDisclosure
    }

    TVSFApplication.component().inject(this)

    // The logo is shown only in portrait, or on screens that are at least large.
    binding.logoVisible = isPortrait() || atLeastLarge

    loginButton.setOnClickListener { attemptLogin() }
    noAccountButton.setOnClickListener { setModeCreate() }
    createAccountButton.setOnClickListener { attemptCreate() }
    haveAccountButton.setOnClickListener { setModeLogin() }
    forgotPasswordButton.setOnClickListener { showPasswordResetDialog() }

    // This first password handler treats both GO and DONE as a login; setModeCreate and
    // setModeLogin later replace it.
    passwordInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
        attemptLogin()
        true
      } else {
        false
      }
    }

    // The confirmation field always triggers create on GO or DONE, because it is only meant to be
    // used in create mode.
    confirmInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
        attemptCreate()
        true
      } else {
        false
      }
    }

    // Make the terms and privacy policy parts of the disclosure clickable
    val spannable = SpannableString(getString(R.string.login_privacy_policy_and_terms_disclosure))
    spannable.apply {
      val termsText = getString(R.string.terms_and_conditions)
      // The span covers the first occurrence of the terms text inside the disclosure; for example,
      // a start of 30 and a length of 20 make the span run from 30 to 50.
      val termsStart = indexOf(termsText)
      setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          presenter.termsAndConditionsClicked()
        }
      }, termsStart, termsStart + termsText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

      val privacyText = getString(R.string.privacy_policy)
      val privacyStart = indexOf(privacyText)
      setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
          presenter.privacyPolicyClicked()
        }
      }, privacyStart, privacyStart + privacyText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
    privacyDisclosure.apply {
      text = spannable
      // Without LinkMovementMethod, the TextView does not pass taps to its ClickableSpans.
      movementMethod = LinkMovementMethod.getInstance()
    }
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Attach and detach are paired with the window lifecycle, so the presenter only talks to this
    // view while it is on screen.
    presenter.attach(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    // The progress dialog is dismissed first, so that it does not outlive the window this view
    // leaves.
    hideProgressDialog()
    presenter.detach()
  }

  /**
   * When the Status has a resolution, it is launched from the hosting activity, and its result
   * returns through onActivityResult_2 with the same requestCode. The context must be an
   * AppCompatActivity, or the cast throws.
   */
  override fun resolveResult(status: Status, requestCode: Int) {
    if (status.hasResolution()) {
      status.startResolutionForResult(context as AppCompatActivity, requestCode)
    } else {
      presenter.cannotResolveCredential()
    }
  }

  override fun showHints(intent: PendingIntent) {
    try {
      // The hint request code is handled in onActivityResult
      (context as AppCompatActivity).startIntentSenderForResult(intent.intentSender, Constants.REQUEST_SHOW_HINTS, null, 0, 0, 0)
    } catch (e: IntentSender.SendIntentException) {
      Timber.w(e, "Unable to show hints.")
    }
  }

  /**
   * The host activity calls this with its activity results. It returns true for the three request
   * codes handled here and false for all others, so the caller can route those elsewhere.
   */
  fun onActivityResult_2(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
    when (requestCode) {
      // Picked credential
      Constants.REQUEST_PICK_CREDENTIAL -> {
        if (resultCode == Activity.RESULT_OK) {
          Timber.i("Successfully resolved picked credential.")
          // The picked credential's id fills the email field, and the whole credential goes to the
          // presenter. If the data or the extra is null, nothing happens, not even a cancel
          // callback.
          data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)?.let {
            with(it) {
              emailInput.setText(id)
              presenter.login(this)
            }
          }
        } else {
          Timber.i("Failed to resolve pick credential.")
          presenter.pickCredentialCanceled()
        }
        return true
      }
      // Saved credential
      Constants.REQUEST_SAVE_CREDENTIAL -> {
        if (resultCode == Activity.RESULT_OK) {
          Timber.i("Successfully resolved save credential.")
          presenter.credentialSaveSuccess()
        } else {
          Timber.i("Failed to resolve save credential.")
          presenter.credentialSaveFailed()
        }
        return true
      }
      // Picked hint
      Constants.REQUEST_SHOW_HINTS -> {
        if (resultCode == Activity.RESULT_OK) {
          Timber.i("Successfully picked a hint.")
          // Only the hint's id reaches the presenter; the password field is left untouched.
          data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
              ?.let {
                with(it) {
                  emailInput.setText(id)
                  presenter.selectedSmartLockHint(id)
                }
              }
        } else {
          Timber.i("Failed to pick a hint.")
          presenter.selectSmartLockHintCanceled()
        }
        return true
      }
    }
    return false
  }

  override fun checkingUserExists() {
    // The dialog cannot be cancelled, so it blocks input until checkUserExistsFinished or
    // checkUserExistsFailed hides it.
    showProgressDialog(getString(R.string.msg_working))
  }

  override fun checkUserExistsFinished(exists: Boolean) {
    hideProgressDialog()
    // An existing account leads to login mode, and an unknown email leads to create mode.
    if (exists) {
      setModeLogin()
    } else {
      setModeCreate()
    }
  }

  override fun checkUserExistsFailed(error: Throwable) {
    // On failure, only a log entry is written and the current mode stays as it was.
    hideProgressDialog()
    Timber.w(error, "An error occurred while checking if user exists.")
  }

  override fun showTermsAndConditions() {
    showTermsAndConditionsDialog(context)
  }

  override fun showPrivacyPolicy(privacyPolicy: PrivacyPolicy) {
    MaterialAlertDialogBuilder(context).apply {
      // The WebView loads the policy URL and becomes the dialog's content.
      WebView(context).apply {
        loadUrl(privacyPolicy.url)
      }.let {
        setView(it)
      }
      setNeutralButton(R.string.btn_ok) { dialog, _ ->
        dialog.dismiss()
      }
      create().show()
    }
  }

  private fun setModeCreate() {
    currentMode = Mode.CREATE
    ConstraintSet().apply {
      clone(context, R.layout.constraints_create_account)
      // beginDelayedTransition must run before applyTo, so that the constraint change is captured
      // and animated rather than applied instantly.
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }

    passwordInput.imeOptions = EditorInfo.IME_ACTION_NEXT
    // In create mode, the password NEXT action moves focus to the confirmation field instead of
    // logging in.
    passwordInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_NEXT) {
        confirmInput.requestFocus(FOCUS_DOWN)
        true
      } else {
        false
      }
    }

    clearErrors()
  }

  private fun setModeLogin() {
    currentMode = Mode.LOGIN
    ConstraintSet().apply {
      clone(context, R.layout.constraints_login)
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }

    passwordInput.imeOptions = EditorInfo.IME_ACTION_GO
    // In login mode, only GO submits; DONE no longer does, unlike the handler installed in init.
    passwordInput.setOnEditorActionListener { _, actionId, _ ->
      if (actionId == EditorInfo.IME_ACTION_GO) {
        attemptLogin()
        true
      } else {
        false
      }
    }

    clearErrors()
  }

  private fun attemptLogin() {
    if (isFormValid()) {
      presenter.login(getEmail(), getHashedPassword())
    }
    // The keyboard is hidden whether or not the form passed validation.
    passwordInput.hideKeyboard()
  }

  private fun attemptCreate() {
    if (isFormValid()) {
      presenter.create(getEmail(), getHashedPassword())
    }
    confirmInput.hideKeyboard()
  }

  private fun showPasswordResetDialog() {
    ForgotPasswordDialogFragment().apply {
      show((this@LoginContainer.context as AppCompatActivity).supportFragmentManager, ForgotPasswordDialogFragment::class.java.canonicalName)
    }
  }

  /**
   * Every field is checked before returning, so all errors appear at once. For example, in create
   * mode an invalid email plus a mismatched confirmation sets errors on both fields and returns
   * false. The early return on mismatch happens after the email and password errors are already
   * set.
   */
  private fun isFormValid(): Boolean {
    var isValid = true
    with(getEmail()) {
      if (!ValidationUtils.isEmailValid(this)) {
        emailInputLayout.error = context.getString(R.string.msg_invalid_email)
        isValid = false
      } else {
        emailInputLayout.error = null
      }
    }
    with(getPassword()) {
      // ValidationUtils receives 8 in CREATE mode and 4 in LOGIN mode.
      if (!ValidationUtils.isPasswordValid(this, if (Mode.CREATE == currentMode) 8 else 4)) {
        passwordInputLayout.error = context.getString(R.string.msg_invalid_password)
        isValid = false
      } else {
        passwordInputLayout.error = null
      }
      if (Mode.CREATE == currentMode) {
        if (!TextUtils.equals(this, getConfirm())) {
          confirmInputLayout.error = context.getString(R.string.msg_invalid_password_confirmation)
          return false
        } else {
          confirmInputLayout.error = null
        }
      }
    }
    return isValid
  }

  private fun clearErrors() {
    emailInputLayout.error = null
    passwordInputLayout.error = null
    confirmInputLayout.error = null
  }

  override fun loginStarted() {
    ConstraintSet().apply {
      // Switches to the logging-in layout; loginError later restores the login layout.
      clone(context, R.layout.constraints_logging_in)
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }
  }

  override fun loginSuccessful(user: User) {
    callbacks?.onUserLoggedIn(user)
  }

  /**
   * The error is mapped to a message: HTTP 401 gives the login-failed message, any other HTTP code
   * or unknown error gives the generic one, and an IOException asks the user to check their
   * connection. The mode and the password listener stay unchanged.
   */
  override fun loginError(error: Throwable) {
    ConstraintSet().apply {
      clone(context, R.layout.constraints_login)
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }
    Timber.e(error, "Login was unsuccessful.")
    if (error is HttpException) {
      when (error.code()) {
        401 -> Snackbar.make(root, R.string.snack_login_failed, Snackbar.LENGTH_LONG).show()
        else -> Snackbar.make(root, R.string.snack_login_error, Snackbar.LENGTH_LONG).show()
      }
    } else if (error is IOException) {
      Snackbar.make(root, R.string.snack_login_check_internet_connection, Snackbar.LENGTH_LONG).show()
    } else {
      Snackbar.make(root, R.string.snack_login_error, Snackbar.LENGTH_LONG).show()
    }
  }

  override fun createStarted() {
    ConstraintSet().apply {
      clone(context, R.layout.constraints_creating_account)
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }
  }

  override fun createError(error: Throwable) {
    Timber.e(error, "Create account was unsuccessful.")
    ConstraintSet().apply {
      clone(context, R.layout.constraints_create_account)
      TransitionManager.beginDelayedTransition(binding.constraints.content as ViewGroup)
      applyTo(binding.constraints.content)
    }
    if (error is HttpException) {
      when (error.code()) {
        // HTTP 400 is shown as the account-already-exists message; every other failure falls back
        // to the generic create error or the connection message.
        400 -> Snackbar.make(root, R.string.snack_create_account_exists, Snackbar.LENGTH_LONG).show()
        else -> Snackbar.make(root, R.string.snack_create_account_error, Snackbar.LENGTH_LONG).show()
      }
    } else if (error is IOException) {
      Snackbar.make(root, R.string.snack_login_check_internet_connection, Snackbar.LENGTH_LONG).show()
    } else {
      Snackbar.make(root, R.string.snack_create_account_error, Snackbar.LENGTH_LONG).show()
    }
  }

  private fun showProgressDialog(message: String) {
    // Each call creates a new dialog and overwrites the stored reference.
    progressDialog = ProgressDialog(context).apply {
      isIndeterminate = true
      setMessage(message)
      setCancelable(false)
      show()
    }
  }

  private fun hideProgressDialog() {
    progressDialog?.run {
      if (isShowing) {
        dismiss()
      }
    }
  }

  private fun getEmail(): String {
    return emailInput.text.toString()
  }

  private fun getPassword(): String {
    return passwordInput.text.toString()
  }

  private fun getConfirm(): String {
    return confirmInput.text.toString()
  }

  /**
   * login and create receive this hash, while the plain text from getPassword is used only for
   * validation.
   */
  private fun getHashedPassword(): String {
    return CryptoUtils.buildMd5Hash(getPassword())
  }

  override fun onSaveInstanceState(): Parcelable? {
    val superState = super.onSaveInstanceState()
    // The non-null assertion throws if the superclass returns no state.
    val state = SavedState(superState!!)
    state.currentMode = currentMode
    return state
  }

  override fun onRestoreInstanceState(state: Parcelable) {
    val ss = state as SavedState
    super.onRestoreInstanceState(ss.superState)
    currentMode = ss.currentMode
    // Restoring re-applies the saved mode's layout and password listener. Any value other than
    // LOGIN, including null, restores create mode.
    if (Mode.LOGIN == currentMode) {
      setModeLogin()
    } else {
      setModeCreate()
    }
  }

  /**
   * The host implements this to receive the user after a successful login.
   */
  interface LoginCallbacks {
    fun onUserLoggedIn(user: User)
  }

  /**
   * Carries the current mode across view recreation, stored as a serializable enum after the
   * superclass state.
   */
  class SavedState : AbsSavedState {
    var currentMode: Mode? = null

    constructor(superState: Parcelable) : super(superState)

    constructor(parcel: Parcel) : super(parcel) {
      // Reads the mode in the same order writeToParcel wrote it, after the superclass part has
      // been read by super(parcel).
      currentMode = parcel.readSerializable() as Mode
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
      super.writeToParcel(parcel, flags)
      parcel.writeSerializable(currentMode)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
        override fun createFromParcel(parcel: Parcel): SavedState {
          return SavedState(parcel)
        }

        override fun newArray(size: Int): Array<SavedState?> {
          return arrayOfNulls(size)
        }
      }
    }
  }
}
