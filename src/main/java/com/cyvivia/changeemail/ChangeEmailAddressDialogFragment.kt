/*
 * Lets the user change their email address from a Material alert dialog that holds a new-email
 * field and a password field. Save checks both fields first. If they pass, the form cross-fades to
 * a progress indicator and the dialog's buttons are hidden. Only then does the presenter receive
 * the hashed password and the new email. The presenter reports back through emailAddressChanged,
 * which updates the stored account and closes the dialog, or through emailAddressChangeError,
 * which fades the form back and shows a toast. The presenter is attached in onAttach and detached
 * in onDetach.
 */
package com.cyvivia.changeemail

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.core.utils.CryptoUtils
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ContainerChangeEmailAddressBinding
import com.cyvivia.presentation.util.ValidationUtils
import com.cyvivia.user.UserManager
import javax.inject.Inject
import retrofit2.HttpException
import timber.log.Timber

/**
 * Dialog to change the user's email address.
 */
class ChangeEmailAddressDialogFragment : AppCompatDialogFragment(), IChangeEmailAddressView {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userManager: UserManager
    @Inject lateinit var presenter: ChangeEmailAddressPresenter

    private lateinit var binding: ContainerChangeEmailAddressBinding
    private lateinit var dialog: AlertDialog

    //******************************************************************************************
    // Lifecycle
    //******************************************************************************************

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before presenter.attach below, since touching a lateinit field that
        // was never injected throws.
        TVSFApplication.component().inject(this)
        // Binding is inflated here because onAttach runs before onCreateDialog, which needs
        // binding.root for the dialog's view.
        binding = ContainerChangeEmailAddressBinding.inflate(LayoutInflater.from(context))
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Kept in a field because later animation callbacks change the dialog's title and button
        // visibility after creation.
        dialog = MaterialAlertDialogBuilder(context!!)
            .setTitle(R.string.title_change_email_address)
            .setView(binding.root)
            .setPositiveButton(R.string.btn_save) { _, _ -> }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }.create()

        // The positive button gets its own listener so the dialog stays open while the form is invalid
        dialog.setOnShowListener { di ->
            val button = (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
            // getButton only returns the button once the dialog is shown. Setting the listener
            // here means Save does not close the dialog on its own.
            button.setOnClickListener {
                if (isFormValid()) {
                    changeEmailAddress()
                }
            }
        }

        return dialog
    }

    override fun emailAddressChanged(user: User) {
        Toast.makeText(context, R.string.msg_email_changed, Toast.LENGTH_LONG).show()
        // The account is replaced under the email of the User returned by the server.
        userManager.replaceAccount(user.email, user)
        dismiss()
        analytics.logAccountEmailChanged()
    }

    override fun emailAddressChangeError(throwable: Throwable) {
        Timber.e(throwable, "An error occurred while changing email address.")

        // Reverses the transition in changeEmailAddress: the progress indicator fades out first,
        // then the input frame fades back in.
        val fadeOut = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0.0f)
        val fadeIn = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1.0f)

        val transition = AnimatorSet().apply {
            playSequentially(fadeOut, fadeIn)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The progress indicator is only removed at the end so it stays in the layout
                    // while it fades out.
                    binding.progress.visibility = View.GONE
                    dialog.setTitle(R.string.title_change_email_address)
                    showButtons()
                }
            })
        }

        transition.start()

        // Status 400 gets a single message covering an email already in use or a wrong password.
        // Other HTTP codes and non-HTTP errors get the generic message. The toast appears straight
        // away, while the animation is still running.
        if (throwable is HttpException && throwable.code() == 400) {
            Toast.makeText(context, R.string.msg_change_email_error_taken_or_password_invalid, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.msg_change_email_generic_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Clears the view and unsubscribes, so a result that arrives late is not delivered to a
        // detached fragment.
        presenter.detach()
    }

    //******************************************************************************************
    // Validation
    //******************************************************************************************

    internal fun changeEmailAddress() {
        val fadeOut = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0.0f)
        val fadeIn = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1.0f)

        val transition = AnimatorSet().apply {
            playSequentially(fadeOut, fadeIn)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Title, progress and buttons change at animation start, so the user cannot
                    // press Save or Cancel again while the request runs.
                    dialog.setTitle(R.string.title_changing_email_address)
                    binding.progress.visibility = View.VISIBLE
                    hideButtons()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The request is only sent once both fades have finished, so the animation
                    // time comes before the network call.
                    presenter.changeEmailAddress(getHashedPassword(), getEmail())
                }
            })
        }

        transition.start()
    }

    private fun getEmail() = binding.newEmailAddress.text.toString()
    private fun getPassword() = binding.password.text.toString()
    /**
     * The password is sent as an MD5 hash built by CryptoUtils, never as the typed text.
     */
    private fun getHashedPassword() = CryptoUtils.buildMd5Hash(getPassword())

    internal fun isFormValid(): Boolean {
        // A flag is used instead of an early return so both fields get their error state updated
        // on every check.
        var isFormValid = true
        val email = getEmail()
        val password = getPassword()

        if (ValidationUtils.isEmailValid(email)) {
            // Setting the error to null clears a message left over from an earlier failed attempt.
            binding.newEmailAddress.error = null
        } else {
            isFormValid = false
            binding.newEmailAddress.error = context!!.getString(R.string.msg_invalid_email)
        }

        if (ValidationUtils.isPasswordValid(password, 4)) {
            binding.password.error = null
        } else {
            isFormValid = false
            binding.password.error = context!!.getString(R.string.msg_invalid_password)
        }

        return isFormValid
    }

    private fun showButtons() {
        // showButtons undoes hideButtons and is called when the error animation ends.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.VISIBLE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
    }
}
