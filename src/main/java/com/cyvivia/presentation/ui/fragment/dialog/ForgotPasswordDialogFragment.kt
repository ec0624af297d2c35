/*
 * Shows a dialog that collects an email address for a password reset request and passes it to an
 * injected presenter. The presenter reports back through the IForgotPasswordView callbacks.
 * onAttach injects dependencies, inflates the binding and attaches the presenter before
 * onCreateDialog wraps that binding in an AlertDialog. Submitting cross-fades the input frame into
 * a progress indicator and hides the buttons. A success callback then fades in a success message
 * with an OK button, while an error or failure fades back to the input and shows a toast. onDetach
 * detaches the presenter.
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

import com.cyvivia.ExtensionsUtils
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerForgotPasswordBinding
import com.cyvivia.presentation.presenter.ForgotPasswordPresenter
import com.cyvivia.presentation.util.ValidationUtils
import com.cyvivia.presentation.view.IForgotPasswordView

import javax.inject.Inject

import timber.log.Timber

class ForgotPasswordDialogFragment : AppCompatDialogFragment(), IForgotPasswordView {

    @Inject
    lateinit var presenter : ForgotPasswordPresenter

    /**
     * Assigned in onCreateDialog; the view callbacks and submitRequest all use it, so none of them
     * may run before the dialog exists.
     */
    private lateinit var dialog : AlertDialog
    private lateinit var binding : ContainerForgotPasswordBinding

    override fun onAttach(context : Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        // Inflated here so that binding.root is ready when onCreateDialog passes it to setView.
        binding = ContainerForgotPasswordBinding.inflate(LayoutInflater.from(context))
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog {
        dialog = AlertDialog.Builder(context!!)
            .setTitle(R.string.title_request_password_reset)
            .setView(binding.root)
            .setPositiveButton(R.string.btn_submit) { _, _ -> }
            .setNegativeButton(android.R.string.cancel) { _, _ -> }
            .create()
        // Replace the positive button's handler so the dialog stays open until the form is valid
        dialog.setOnShowListener { di ->
            (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)
                .setOnClickListener {
                    // isFormValid also sets or clears the field's error, so an invalid press
                    // leaves the dialog open with the error shown instead of closing it.
                    if (isFormValid()) {
                        submitRequest()
                    }
                }
        }
        return dialog
    }

    override fun passwordResetRequestSubmitted() {
        dialog.setTitle(R.string.title_request_submitted)
        // The button that submitted the request is relabelled OK, and its click listener replaces
        // the validating one, so from now on it only dismisses.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
            setText(android.R.string.ok)
            setOnClickListener { dismiss() }
        }
        // Only the positive button comes back; the negative one stays hidden from submitRequest's
        // hideButtons.
        showPositiveButton()
        // Fades the progress out, then the success message in; the message is made visible when
        // the animation starts so its fade-in can be seen.
        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f),
                ObjectAnimator.ofFloat(binding.successMsg, View.ALPHA, 1f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.successMsg.visibility = View.VISIBLE
                }
            })
            start()
        }
    }

    override fun passwordResetRequestSubmissionError(error : Throwable) {
        Timber.e(error, "An error occurred while submitting password reset request.")
        // Error and failure share the same reset to the input form and differ only in the logged
        // throwable and the toast text.
        submissionError()
        Toast.makeText(context, R.string.msg_password_reset_request_error, Toast.LENGTH_LONG).show()
    }

    override fun passwordResetRequestSubmissionFailed() {
        submissionError()
        Toast.makeText(context, R.string.msg_password_reset_request_failed, Toast.LENGTH_LONG).show()
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
    }

    /**
     * Reverses submitRequest's cross-fade. The progress is removed and the buttons return only
     * when the animation ends, so the form cannot be resubmitted in mid-fade.
     */
    private fun submissionError() {
        dialog.setTitle(R.string.title_request_password_reset)
        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f),
                ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    binding.progress.visibility = View.GONE
                    showButtons()
                }
            })
            start()
        }
    }

    /**
     * Runs only after isFormValid passes. The presenter is called in onAnimationEnd, so its result
     * callbacks start only once the progress indicator is fully shown.
     */
    internal fun submitRequest() {
        dialog.setTitle(R.string.title_requesting_password_reset)
        AnimatorSet().apply {
            playSequentially(
                ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0f),
                ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1f))
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    binding.progress.visibility = View.VISIBLE
                    hideButtons()
                }
                override fun onAnimationEnd(animation: Animator) {
                    presenter.requestPasswordReset(getEmail())
                }
            })
            start()
        }
        // The keyboard is hidden at once, without waiting for the animation.
        ExtensionsUtils.hideKeyboard(binding.emailAddress)
    }

    private fun getEmail() : String {
        return binding.emailAddress.text.toString()
    }

    internal fun isFormValid() : Boolean {
        return if (ValidationUtils.isEmailValid(getEmail())) {
            binding.emailAddress.error = null
            true
        } else {
            // context!! throws if this runs while the fragment is detached.
            binding.emailAddress.error = context!!.getString(R.string.msg_invalid_email)
            false
        }
    }

    private fun showButtons() {
        showPositiveButton()
        showNegativeButton()
    }

    private fun showPositiveButton() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility = View.VISIBLE
    }

    private fun showNegativeButton() {
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        // GONE, not INVISIBLE, so the hidden buttons take up no room in the dialog's button bar.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).visibility = View.GONE
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).visibility = View.GONE
    }

}
