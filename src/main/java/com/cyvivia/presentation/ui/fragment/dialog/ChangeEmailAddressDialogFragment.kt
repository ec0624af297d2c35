/*
 * Collects a new email address and the current password in a dialog and submits them through
 * ChangeEmailAddressPresenter, which reports back through emailAddressChanged or
 * emailAddressChangeError. On Save, both fields are validated; if they pass, the form fades out, a
 * progress view fades in, the buttons are hidden, and only then is the presenter called with the
 * email and an MD5 hash of the password. On success the account is replaced, the dialog closes and
 * the change is logged. On failure the animation runs in reverse and a toast explains the error.
 * onAttach injects, inflates the binding and attaches the presenter, so it must run before
 * onCreateDialog.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.User
import com.cyvivia.databinding.ContainerChangeEmailAddressBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.presenter.ChangeEmailAddressPresenter
import com.cyvivia.presentation.util.CryptoUtils
import com.cyvivia.presentation.util.ValidationUtils
import com.cyvivia.presentation.view.IChangeEmailAddressView

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

class ChangeEmailAddressDialogFragment : AppCompatDialogFragment(), IChangeEmailAddressView {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var presenter: ChangeEmailAddressPresenter
    @Inject
    lateinit var userManager: TVSFUserManager

    /**
     * Inflated in onAttach and used as the dialog's content view.
     */
    private lateinit var binding: ContainerChangeEmailAddressBinding
    /**
     * Assigned in onCreateDialog and reused by the callbacks to change the title and toggle the
     * buttons.
     */
    private lateinit var dialog: AlertDialog

    /**
     * Injection must happen before presenter.attach, which uses the injected field.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        binding = ContainerChangeEmailAddressBinding.inflate(LayoutInflater.from(context))
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The empty positive handler only makes the button exist; onShow swaps in a listener that
        // does not auto-dismiss. Cancel still dismisses by default.
        dialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.title_change_email_address)
                .setView(binding.root)
                .setPositiveButton(R.string.btn_save, { _, _ -> })
                .setNegativeButton(android.R.string.cancel, { _, _ -> })
                .create()

        // Replace the positive button's handler so the dialog stays open until the form is valid
        dialog.setOnShowListener { dialog ->
            (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // When invalid, the dialog stays open with the field errors set by isFormValid.
                if (isFormValid()) {
                    changeEmailAddress()
                }
            }
        }

        return dialog
    }

    //region IChangeEmailAddressView Implementation

    override fun emailAddressChanged(user: User) {
        Toast.makeText(context, R.string.msg_email_changed, Toast.LENGTH_LONG).show()
        // Passes the returned user's email together with the user.
        userManager.replaceAccount(user.email, user)
        dismiss()

        analytics.logAccountEmailChanged()
    }

    override fun emailAddressChangeError(throwable: Throwable) {
        Timber.e(throwable, "An error occurred while changing email address.")

        // Reverses the submit animation: progress fades to 0, then the input frame back to 1. At
        // the end, progress is removed, the title is restored and the buttons return for another
        // try.
        ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f).apply fadeOut@{
            val alphaAnimator = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1f)
            AnimatorSet().apply {
                playSequentially(this@fadeOut, alphaAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator?) {
                        binding.progress.visibility = View.GONE
                        dialog.setTitle(R.string.title_change_email_address)
                        showButtons()
                    }
                })
                start()
            }
        }

        // An HTTP 400 gets the taken-or-wrong-password message; any other failure gets the generic
        // one.
        if (throwable is HttpException && throwable.code() == 400) {
            Toast.makeText(context, R.string.msg_change_email_error_taken_or_password_invalid, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.msg_change_email_generic_error, Toast.LENGTH_LONG).show()
        }
    }

    //endregion

    override fun onDetach() {
        super.onDetach()
        // Pairs with presenter.attach in onAttach.
        presenter.detach()
    }

    /**
     * The input frame fades to 0, then progress fades to 1, played one after the other.
     */
    internal fun changeEmailAddress() {
        ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0f).apply fadeOut@{
            val alphaAnimator = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1f)
            AnimatorSet().apply {
                playSequentially(this@fadeOut, alphaAnimator)
                addListener(object : AnimatorListenerAdapter() {
                    // Buttons are hidden as soon as the fade starts, so Save cannot be pressed
                    // again while a request is pending.
                    override fun onAnimationStart(animation: Animator?) {
                        dialog.setTitle(R.string.title_changing_email_address)
                        binding.progress.visibility = View.VISIBLE
                        hideButtons()
                    }

                    // The request starts only after both fades finish.
                    override fun onAnimationEnd(animation: Animator?) { presenter.changeEmailAddress(getHashedPassword(), getEmail()) }
                })
                start()
            }
        }
    }

    private fun getEmail(): String {
        return binding.newEmailAddress.text.toString()
    }

    private fun getPassword(): String {
        return binding.password.text.toString()
    }

    /**
     * The presenter receives the hash from CryptoUtils, never the typed text.
     */
    private fun getHashedPassword(): String {
        return CryptoUtils.buildMd5Hash(getPassword())
    }

    /**
     * Both fields are checked on every call, with no early return, so both errors can show at
     * once.
     */
    internal fun isFormValid(): Boolean {
        var passwordValid = false

        val email = getEmail()
        val password = getPassword()

        val emailValid = ValidationUtils.isEmailValid(email)
        if (emailValid) {
            binding.newEmailAddress.error = null
        } else {
            binding.newEmailAddress.error = context!!.getString(R.string.msg_invalid_email)
        }

        if (ValidationUtils.isPasswordValid(password, 4)) {
            passwordValid = true
            binding.password.error = null
        } else {
            binding.password.error = context!!.getString(R.string.msg_invalid_password)
        }

        return emailValid && passwordValid
    }

    /**
     * showButtons and hideButtons set both dialog buttons to VISIBLE or GONE; they need the
     * buttons that exist once the dialog is shown.
     */
    private fun showButtons() = with(dialog) {
        getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.VISIBLE
        getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        with(dialog) {
            getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
            getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
        }
    }

}
