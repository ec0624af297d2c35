/*
 * Shows a dialog that takes an email address and asks the presenter for a password reset. It
 * switches between an input frame, a progress view and a success message using alpha animations.
 * onAttach attaches this fragment as the presenter's view and onDetach detaches it. The
 * presenter's callbacks either show the success message with an OK button or fade the form back in
 * for another try.
 */
package com.cyvivia.forgotpassword

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerForgotPasswordBinding
import com.cyvivia.extensions.hideKeyboard
import com.cyvivia.presentation.util.ValidationUtils

import javax.inject.Inject

import timber.log.Timber

/**
 * Dialog allowing the user to request a password reset email.
 */
class ForgotPasswordDialogFragment : AppCompatDialogFragment(), IForgotPasswordView {

    /**
     * Filled by the inject call in onAttach, so it must not be read before that.
     */
    @Inject lateinit var presenter: ForgotPasswordPresenter

    private lateinit var binding: ContainerForgotPasswordBinding
    private lateinit var dialog: AlertDialog

    override fun onAttach(context: Context) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        // Inflated in onAttach so that it already exists when onCreateDialog passes binding.root
        // to the builder.
        binding = ContainerForgotPasswordBinding.inflate(LayoutInflater.from(context))
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = MaterialAlertDialogBuilder(context!!)
                .setTitle(R.string.title_request_password_reset)
                .setView(binding.root)
                // Replaced in the show listener so the dialog stays open while validating
                .setPositiveButton(R.string.btn_submit, { _, _ -> })
                .setNegativeButton(android.R.string.cancel, { _, _ -> })
                .create()
                .apply {
                    // getButton only returns the buttons once the dialog is shown, so the listener
                    // is replaced here. A listener set directly on the button does not dismiss the
                    // dialog, so an invalid email just leaves the field error showing.
                    setOnShowListener { di ->
                        (di as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE)
                                .setOnClickListener {
                                    if (isFormValid) {
                                        submitRequest()
                                    }
                                }
                    }
                }
        return dialog
    }

    /**
     * On success the positive button is reused as an OK button that dismisses the dialog, and only
     * it is shown. Cancel stays hidden from submitRequest.
     */
    override fun passwordResetRequestSubmitted() {
        dialog.setTitle(R.string.title_request_submitted)
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.setText(android.R.string.ok)
        button.setOnClickListener { dismiss() }
        showPositiveButton()

        val fadeOutProgress = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f)
        val fadeInSuccessMsg = ObjectAnimator.ofFloat(binding.successMsg, View.ALPHA, 1f)
        AnimatorSet().apply {
            playSequentially(fadeOutProgress, fadeInSuccessMsg)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    // Visibility is set as the sequence starts, but its alpha is animated to 1
                    // only after the progress fade ends.
                    binding.successMsg.visibility = View.VISIBLE
                }
            })
        }.start()
    }

    /**
     * Reached for failures other than HTTP 400, and the error is logged before the form is
     * restored.
     */
    override fun passwordResetRequestSubmissionError(error: Throwable) {
        Timber.e(error, "An error occurred while submitting password reset request.")
        submissionError()
        Toast.makeText(context, R.string.msg_password_reset_request_error,
                Toast.LENGTH_LONG).show()
    }

    /**
     * Reached for HTTP 400, and restores the form like the error path, but shows a different
     * message and logs nothing.
     */
    override fun passwordResetRequestSubmissionFailed() {
        submissionError()
        Toast.makeText(context, R.string.msg_password_reset_request_failed,
                Toast.LENGTH_LONG).show()
    }

    override fun onDetach() {
        super.onDetach()
        // Detaching clears the presenter's view reference and subscriptions, so a request still in
        // flight no longer calls back here.
        presenter.detach()
    }

    /**
     * Reverses submitRequest: progress fades to 0, then the input frame back to 1. Only then is
     * progress removed and both buttons shown, and the positive button still has its validating
     * listener.
     */
    private fun submissionError() {
        dialog.setTitle(R.string.title_request_password_reset)
        val fadeOutProgress = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f)
        val fadeInInputFrame = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1f)
        AnimatorSet().apply {
            playSequentially(fadeOutProgress, fadeInInputFrame)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.progress.visibility = View.GONE
                    showButtons()
                }
            })
        }.start()
    }

    /**
     * Buttons are hidden as the cross-fade starts, and the request is sent only when it ends.
     */
    internal fun submitRequest() {
        dialog.setTitle(R.string.title_requesting_password_reset)
        val fadeOutInputFrame = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0f)
        val fadeInProgress = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1f)
        AnimatorSet().apply {
            playSequentially(fadeOutInputFrame, fadeInProgress)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.progress.visibility = View.VISIBLE
                    hideButtons()
                }

                override fun onAnimationEnd(animation: Animator) {
                    presenter.requestPasswordReset(this@ForgotPasswordDialogFragment.email)
                }
            })
        }.start()
        // Runs at once, since start() only schedules the animations.
        binding.emailAddress.hideKeyboard()
    }

    private val email: String
        get() = binding.emailAddress.text.toString()

    /**
     * Reading this sets or clears the email field's error. For example, an invalid address leaves
     * the invalid-email message under the field.
     */
    internal val isFormValid: Boolean
        get() {
            return if (ValidationUtils.isEmailValid(email)) {
                binding.emailAddress.error = null
                true
            } else {
                binding.emailAddress.error = context!!.getString(R.string.msg_invalid_email)
                false
            }
        }

    private fun showButtons() {
        showPositiveButton()
        showNegativeButton()
    }

    private fun showPositiveButton() {
        val button = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        button.visibility = View.VISIBLE
    }

    private fun showNegativeButton() {
        val button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        button.visibility = View.VISIBLE
    }

    private fun hideButtons() {
        val positiveButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        positiveButton.visibility = View.GONE
        val negativeButton = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        negativeButton.visibility = View.GONE
    }
}
