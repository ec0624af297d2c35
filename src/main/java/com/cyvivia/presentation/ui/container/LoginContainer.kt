/*
 * A login and sign-up form view that switches between a login mode and a create-account mode,
 * checks the input, and hands the email plus an MD5 hash of the password to an injected
 * LoginPresenter. The presenter reports back through the ILoginView methods, which show or hide a
 * progress dialog, show snackbars or switch modes. The host activity must forward results for the
 * credential pick, credential save and hint requests to onActivityResult. The presenter is
 * attached only while the view is in a window, and the current mode survives recreation through
 * SavedState.
 */
package com.cyvivia.presentation.ui.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.databinding.DataBindingUtil
import android.os.Parcel
import android.os.Parcelable
import android.support.design.widget.Snackbar
import android.support.design.widget.TextInputLayout
import android.support.v4.view.AbsSavedState
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout

import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.common.api.Status
import com.jakewharton.rxbinding.view.RxView
import com.jakewharton.rxbinding.widget.RxTextView
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.atLeastLarge
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ContainerLoginBinding
import com.cyvivia.getString
import com.cyvivia.hideKeyboard
import com.cyvivia.isPortrait
import com.cyvivia.presentation.presenter.LoginPresenter
import com.cyvivia.presentation.ui.fragment.dialog.ForgotPasswordDialogFragment
import com.cyvivia.presentation.util.Constants
import com.cyvivia.presentation.util.CryptoUtils
import com.cyvivia.presentation.util.ValidationUtils
import com.cyvivia.presentation.view.ILoginView

import java.io.IOException

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

/**
 * FrameLayout that inflates its own layout and implements ILoginView. Several methods cast context
 * to AppCompatActivity, so it must be inflated with such an activity's context.
 */
class LoginContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), ILoginView {

    /**
     * Filled by TVSFApplication.component().inject(this) in init, so it is ready before any click
     * subscription can fire.
     */
    @Inject lateinit var presenter: LoginPresenter

    private val binding: ContainerLoginBinding
    private lateinit var root: View
    private lateinit var emailInput: EditText
    private lateinit var passwordInput: EditText
    private lateinit var confirmContainer: TextInputLayout
    private lateinit var confirmInput: EditText
    private lateinit var loginButton: Button
    private lateinit var noAccountButton: Button
    private lateinit var createAccountButton: Button
    private lateinit var haveAccountButton: Button
    private lateinit var forgotPasswordButton: Button

    /**
     * Holds only the most recently shown dialog; showProgressDialog replaces it each time.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * Starts as LOGIN. It is changed by the two setMode methods and by state restore, and it picks
     * the password rules in isFormValid.
     */
    private var currentMode: Mode? = Mode.LOGIN
    /**
     * Set by the host; when null, a successful login is not reported anywhere.
     */
    var callbacks: LoginCallbacks? = null

    enum class Mode {
        LOGIN, CREATE
    }

    /**
     * Binding fields must be assigned before the click and editor-action subscriptions below use
     * them.
     */
    init {
        // attachToRoot is true, so the layout is inflated directly into this FrameLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.container_login, this, true)
        root = binding.root
        emailInput = binding.inputEmail
        passwordInput = binding.inputPassword
        confirmContainer = binding.confirmContainer
        confirmInput = binding.inputConfirm
        loginButton = binding.btnLogin
        noAccountButton = binding.btnNoAccount
        createAccountButton = binding.btnCreateAccount
        haveAccountButton = binding.btnHaveAccount
        forgotPasswordButton = binding.btnForgotPassword

        TVSFApplication.component().inject(this)

        // Layout variables that let the bound layout adapt to orientation and screen size.
        binding.isPortrait = isPortrait()
        binding.isTablet = atLeastLarge()

        RxView.clicks(loginButton).subscribe { attemptLogin() }
        RxView.clicks(noAccountButton).subscribe { setModeCreate(true) }
        RxView.clicks(createAccountButton).subscribe { attemptCreate() }
        RxView.clicks(haveAccountButton).subscribe { setModeLogin(true) }
        RxView.clicks(forgotPasswordButton).subscribe { showPasswordResetDialog() }
        // The keyboard action on the password field tries login at first; setModeCreate and
        // setModeLogin later subscribe new handlers to it.
        RxTextView.editorActions(passwordInput).subscribe { attemptLogin() }
        RxTextView.editorActions(confirmInput).subscribe { attemptCreate() }
    }

    /**
     * The presenter is attached when the view enters a window and detached when it leaves, so it
     * only calls back into a live view.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        presenter.attach(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        presenter.detach()
        // Dismisses any open dialog so it does not stay on screen after the view is removed.
        hideProgressDialog()
    }

    /* ILoginView Implementation */
    override fun resolveResult(status: Status, requestCode: Int) {
        // When the Status carries a resolution, the activity shows it and its result comes back to
        // onActivityResult under requestCode. Otherwise the presenter is told that the credential
        // cannot be resolved.
        if (status.hasResolution()) {
            status.startResolutionForResult(context as AppCompatActivity, requestCode)
        } else {
            presenter.cannotResolveCredential()
        }
    }

    /**
     * Opens the hint picker; its result arrives in onActivityResult as REQUEST_SHOW_HINTS. If
     * sending the intent fails, it is only logged.
     */
    override fun showHints(intent: PendingIntent) {
        try {
            (context as AppCompatActivity).startIntentSenderForResult(
                intent.intentSender,
                Constants.REQUEST_SHOW_HINTS,
                null,
                0,
                0,
                0
            )
        } catch (e: IntentSender.SendIntentException) {
            Timber.w(e, "Unable to show hints.")
        }
    }

    /**
     * Must be called by the host activity. It returns true when the request code is one of the
     * three handled here and false otherwise, so the caller can pass other codes on.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        when (requestCode) {
            // Credential picker result
            Constants.REQUEST_PICK_CREDENTIAL -> {
                if (resultCode == Activity.RESULT_OK) {
                    Timber.i("Successfully resolved picked credential.")
                    // With RESULT_OK but no credential extra, nothing is filled in and the
                    // presenter is not called.
                    val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    if (credential != null) {
                        emailInput.setText(credential.id)
                        // The picked credential fills the email field and logs in directly; the
                        // credential's password is not checked by isFormValid.
                        presenter.login(credential)
                    }
                } else {
                    Timber.i("Failed to resolve pick credential.")
                    presenter.pickCredentialCanceled()
                }

                return true
            }
            // Save credential result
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
            // Smart Lock hint result
            Constants.REQUEST_SHOW_HINTS -> {
                if (resultCode == Activity.RESULT_OK) {
                    Timber.i("Successfully picked a hint.")
                    val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
                    if (credential != null) {
                        emailInput.setText(credential.id)
                        // A hint gives only an identifier, so just the email is filled in and the
                        // presenter decides what comes next.
                        presenter.selectedSmartLockHint(credential.id)
                    }
                } else {
                    Timber.i("Failed to pick a hint.")
                    presenter.selectSmartLockHintCanceled()
                }

                return true
            }
            else -> return false
        }
    }

    override fun checkingUserExists() {
        showProgressDialog(getString(R.string.msg_working))
    }

    /**
     * After the existence check, an existing user gets the login form and an unknown user gets the
     * create form, both animated.
     */
    override fun checkUserExistsFinished(exists: Boolean) {
        hideProgressDialog()
        if (exists) {
            setModeLogin(true)
        } else {
            setModeCreate(true)
        }
    }

    /**
     * The form mode is left unchanged; the error is only logged.
     */
    override fun checkUserExistsFailed(error: Throwable) {
        hideProgressDialog()
        Timber.w(error, "An error occurred while checking if user exists.")
    }

    /**
     * Switches to the create-account form: password, confirm field, and Create or Have-account
     * buttons.
     */
    private fun setModeCreate(animate: Boolean) {
        currentMode = Mode.CREATE

        // The keyboard action on password now moves focus to the confirm field instead of logging
        // in.
        passwordInput.imeOptions = EditorInfo.IME_ACTION_NEXT
        RxTextView.editorActions(passwordInput).subscribe { confirmInput.requestFocus(View.FOCUS_DOWN) }

        // Hide first set and show second set
        val animators1 = AnimatorSet().apply {
            // Each ObjectAnimator has a single target value, so it fades from the button's current
            // alpha down to 0.
            playTogether(ObjectAnimator.ofFloat(loginButton, "alpha", 0f),
                    ObjectAnimator.ofFloat(noAccountButton, "alpha", 0f),
                    ObjectAnimator.ofFloat(forgotPasswordButton, "alpha", 0f))
            // Visibility changes only after the fade-out ends, so buttons turn GONE while already
            // invisible and the confirm field appears at that point.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    confirmContainer.visibility = View.VISIBLE
                    loginButton.visibility = View.GONE
                    noAccountButton.visibility = View.GONE
                    forgotPasswordButton.visibility = View.GONE
                }
            })
        }
        // Second phase: create and have-account buttons are made VISIBLE when their fade-in
        // starts, so their alpha can run to 1 on screen.
        val animators2 = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(createAccountButton, "alpha", 1f),
                    ObjectAnimator.ofFloat(haveAccountButton, "alpha", 1f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    createAccountButton.visibility = View.VISIBLE
                    haveAccountButton.visibility = View.VISIBLE
                }
            })
        }
        val animators = AnimatorSet().apply {
            // Fade-out runs fully before fade-in, so both button sets are never shown at once.
            playSequentially(animators1, animators2)

            // If not animated then set duration to 0
            if (!animate) {
                // A zero duration on the AnimatorSet applies to its child animations, so the
                // switch happens at once, yet the listeners still run and set visibility.
                duration = 0
                // Without animation, the confirm field is set opaque and visible here as well as
                // in the end listener.
                confirmContainer.alpha = 1f
                confirmContainer.visibility = View.VISIBLE
            }

            start()
        }

        // Clear errors
        clearErrors()
    }

    /**
     * Mirror of setModeCreate. The keyboard action on password goes back to attemptLogin, and the
     * confirm field is hidden and emptied.
     */
    private fun setModeLogin(animate: Boolean) {
        currentMode = Mode.LOGIN

        passwordInput.imeOptions = EditorInfo.IME_ACTION_GO
        RxTextView.editorActions(passwordInput).subscribe { attemptLogin() }

        // Hide first set and show second set
        val animators1 = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(createAccountButton, "alpha", 0f),
                    ObjectAnimator.ofFloat(haveAccountButton, "alpha", 0f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    confirmContainer.visibility = View.GONE
                    // Clears the confirm text so an old confirmation does not carry over to a
                    // later switch into create mode.
                    confirmInput.text = null
                    createAccountButton.visibility = View.GONE
                    haveAccountButton.visibility = View.GONE
                }
            })
        }
        val animators2 = AnimatorSet().apply {
            playTogether(ObjectAnimator.ofFloat(loginButton, "alpha", 1f),
                    ObjectAnimator.ofFloat(noAccountButton, "alpha", 1f),
                    ObjectAnimator.ofFloat(forgotPasswordButton, "alpha", 1f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    loginButton.visibility = View.VISIBLE
                    noAccountButton.visibility = View.VISIBLE
                    forgotPasswordButton.visibility = View.VISIBLE
                }
            })
        }
        val animators = AnimatorSet().apply {
            playSequentially(animators1, animators2)

            // If not animated then set duration to 0
            if (!animate) duration = 0

            start()
        }

        // Clear errors
        clearErrors()
    }

    /**
     * The keyboard is hidden even when validation fails; in that case the field errors stay
     * visible.
     */
    private fun attemptLogin() {
        if (isFormValid()) {
            presenter.login(email, hashedPassword)
        }
        passwordInput.hideKeyboard()
    }

    /**
     * Same as attemptLogin, but calls create; in CREATE mode isFormValid also checks the confirm
     * field.
     */
    private fun attemptCreate() {
        if (isFormValid()) {
            presenter.create(email, hashedPassword)
        }
        confirmInput.hideKeyboard()
    }

    private fun showPasswordResetDialog() {
        val fragment = ForgotPasswordDialogFragment()
        fragment.show((context as AppCompatActivity).supportFragmentManager,
                ForgotPasswordDialogFragment::class.java.canonicalName)
    }

    /**
     * Checks all fields instead of stopping at the first failure, so every invalid field shows its
     * error at once.
     */
    private fun isFormValid(): Boolean {
        var valid = true

        // These local copies read the text-based properties once, so all checks below use the same
        // values.
        val email = email
        val password = password

        // Validate email
        if (ValidationUtils.isEmailValid(email)) {
            emailInput.error = null
        } else {
            emailInput.error = context.getString(R.string.msg_invalid_email)
            valid = false
        }

        // Validate password
        val minPasswordLength = if (Mode.CREATE == currentMode) 8 else 4
        // The minimum length given to the check depends on the mode: 8 in CREATE mode, 4 in LOGIN
        // mode.
        if (ValidationUtils.isPasswordValid(password, minPasswordLength)) {
            passwordInput.error = null
        } else {
            passwordInput.error = context.getString(R.string.msg_invalid_password)
            valid = false
        }

        // Confirm password
        if (Mode.CREATE == currentMode) {
            val confirm = confirm
            // TextUtils.equals compares the text content. For example, "secret12" against
            // "secret13" sets the confirmation error and makes the form invalid.
            if (TextUtils.equals(password, confirm)) {
                confirmInput.error = null
            } else {
                confirmInput.error = context.getString(R.string.msg_invalid_password_confirmation)
                valid = false
            }
        }

        return valid
    }

    /**
     * Called after every mode switch so errors from the other form do not stay visible.
     */
    private fun clearErrors() {
        emailInput.error = null
        passwordInput.error = null
        confirmInput.error = null
    }

    override fun loginStarted() {
        showProgressDialog(context.getString(R.string.msg_logging_in))
    }

    override fun loginSuccessful(user: User) {
        hideProgressDialog()
        callbacks?.onUserLoggedIn(user)
    }

    /**
     * A 401 HttpException shows the login-failed message. Any other HTTP code, such as 500, falls
     * through to the generic error. An IOException shows the check-connection message.
     */
    override fun loginError(error: Throwable) {
        hideProgressDialog()
        Timber.e(error, "Login was unsuccessful.")

        if (error is HttpException) {
            if (error.code() == 401) {
                Snackbar.make(root, R.string.snack_login_failed, Snackbar.LENGTH_LONG).show()
                return
            }
        } else if (error is IOException) {
            Snackbar.make(root, R.string.snack_login_check_internet_connection, Snackbar.LENGTH_LONG).show()
            return
        }
        Snackbar.make(root, R.string.snack_login_error, Snackbar.LENGTH_LONG).show()
    }

    override fun createStarted() {
        showProgressDialog(context.getString(R.string.msg_creating_account))
    }

    /**
     * Same mapping as loginError, except that HTTP 400 is shown as "account exists".
     */
    override fun createError(error: Throwable) {
        hideProgressDialog()
        Timber.e(error, "Create account was unsuccessful.")

        if (error is HttpException) {
            if (error.code() == 400) {
                Snackbar.make(root, R.string.snack_create_account_exists, Snackbar.LENGTH_LONG).show()
                return
            }
        } else if (error is IOException) {
            Snackbar.make(root, R.string.snack_login_check_internet_connection, Snackbar.LENGTH_LONG).show()
            return
        }
        Snackbar.make(root, R.string.snack_create_account_error, Snackbar.LENGTH_LONG).show()
    }

    /**
     * Implemented by the host to receive the logged-in User from loginSuccessful.
     */
    interface LoginCallbacks {
        fun onUserLoggedIn(user: User)
    }

    private fun showProgressDialog(message: String) {
        // Indeterminate and not cancelable, so the user cannot dismiss it; only the hide method
        // closes it.
        progressDialog = ProgressDialog(context, R.style.ProgressDialogTheme).apply {
            isIndeterminate = true
            setMessage(message)
            setCancelable(false)
            show()
        }
    }

    /**
     * Dismisses only if a dialog exists and is showing, so calling it with no dialog does nothing.
     */
    private fun hideProgressDialog() {
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    private val email: String
        get() = emailInput.text.toString()

    private val password: String
        get() = passwordInput.text.toString()

    private val confirm: String
        get() = confirmInput.text.toString()

    /**
     * MD5 hash of the current password text; this is what login and create send, not the plain
     * text.
     */
    private val hashedPassword: String
        get() = CryptoUtils.buildMd5Hash(password)

    /**
     * Saves the parent's state together with the current mode.
     */
    override fun onSaveInstanceState(): Parcelable {
        return SavedState(super.onSaveInstanceState()!!).apply {
            currentMode = this@LoginContainer.currentMode
        }
    }

    /**
     * Reapplies the saved mode with animate set to false, so the form appears in its final state
     * without a transition.
     */
    override fun onRestoreInstanceState(state: Parcelable) {
        val savedState = state as SavedState
        super.onRestoreInstanceState(savedState.superState)
        currentMode = savedState.currentMode

        // Apply the restored mode without animation.
        if (Mode.LOGIN == currentMode) {
            setModeLogin(false)
        } else {
            setModeCreate(false)
        }
    }

    /**
     * Parcelable wrapper that stores the Mode as a Serializable after the parent's state; the read
     * order in the Parcel constructor must match writeToParcel.
     */
    class SavedState : AbsSavedState {
        var currentMode: Mode? = null

        constructor(superState: Parcelable) : super(superState)

        constructor(`in`: Parcel) : super(`in`) {
            currentMode = `in`.readSerializable() as Mode
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeSerializable(currentMode)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(`in`: Parcel): SavedState {
                    return SavedState(`in`)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
