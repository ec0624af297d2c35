/*
 * Shows a dialog form for changing the account password, checks it locally, and passes both
 * passwords, hashed, to the injected presenter. Injection, binding inflation and presenter attach
 * happen in onAttach, before onCreateDialog uses the binding, and onDetach detaches the presenter.
 * Pressing save runs isFormValid and then changePassword, which fades the form out and the
 * progress in, hides the buttons, and calls the presenter only when that animation ends. The
 * presenter answers through passwordChanged, which dismisses the dialog, or passwordChangeError,
 * which reverses the animation and restores the title and buttons.
 */
package com.cyvivia.changepassword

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
import com.cyvivia.databinding.ContainerChangePasswordBinding
import com.cyvivia.presentation.util.ValidationUtils

import javax.inject.Inject

import retrofit2.HttpException

import timber.log.Timber

class ChangePasswordDialogFragment : AppCompatDialogFragment(), IChangePasswordView {
    @Inject lateinit var presenter: ChangePasswordPresenter
    @Inject lateinit var analytics: AnalyticsManager

    /**
     * Assigned in onCreateDialog; the show listener, the animation listeners, showButtons and
     * hideButtons all read it, so none of them may run before the dialog is created.
     */
    lateinit private var dialog: AlertDialog
    private lateinit var binding: ContainerChangePasswordBinding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        TVSFApplication.component().inject(this)

        // Inflated here rather than in onCreateDialog so the binding already exists when it is set
        // as the dialog view.
        binding = ContainerChangePasswordBinding.inflate(LayoutInflater.from(context))

        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = context ?: throw NullPointerException()
        // Button clicks are replaced in the show listener so an invalid form keeps the dialog open
        dialog = MaterialAlertDialogBuilder(context)
                .setTitle(R.string.title_change_password)
                .setView(binding.root)
                .setPositiveButton(R.string.btn_save, { _, _ -> })
                .setNegativeButton(android.R.string.cancel, { _, _ -> })
                .create()

        // Only the positive button is replaced; cancel keeps the builder's default click, which
        // dismisses the dialog.
        dialog.setOnShowListener(fun(di) {
            val saveButton = (di as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE)

            saveButton.setOnClickListener {
                if (isFormValid()) {
                    changePassword()
                }
            }
        })

        return dialog
    }

    override fun passwordChanged(user: User) {
        Toast.makeText(context, R.string.msg_password_changed, Toast.LENGTH_LONG).show()
        // The dialog closes before the analytics event is logged.
        dismiss()
        analytics.logAccountPasswordChanged()
    }

    override fun passwordChangeError(throwable: Throwable) {
        Timber.e(throwable, "An error occurred while changing password.")

        // Reverses the sequence from changePassword: progress fades out first, then the form fades
        // back in.
        val progressFadeOut = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f)
        val formFadeIn = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1f)
        val progressAnimator = AnimatorSet()
        progressAnimator.playSequentially(progressFadeOut, formFadeIn)
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.progress.visibility = View.GONE
                dialog.setTitle(R.string.title_change_password)
                showButtons()
            }
        })
        progressAnimator.start()

        // An HTTP 400 gets the invalid password message; every other error, including non-HTTP
        // failures, gets the generic one. The toast appears at once, while the fade-back is still
        // running.
        if (throwable is HttpException && throwable.code() == 400) {
            Toast.makeText(context, R.string.msg_change_password_password_invalid, Toast.LENGTH_LONG).show()
        } else {
            Toast.makeText(context, R.string.msg_change_password_generic_error, Toast.LENGTH_LONG).show()
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Drops the presenter's view reference and its subscriptions, so a result that arrives
        // later is not delivered to this fragment.
        presenter.detach()
    }

    internal fun changePassword() {
        val formFadeOut = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0f)
        val progressFadeIn = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1f)
        val progressAnimator = AnimatorSet()
        progressAnimator.playSequentially(formFadeOut, progressFadeIn)
        progressAnimator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dialog.setTitle(R.string.title_changing_password)
                binding.progress.visibility = View.VISIBLE
                // Hiding both buttons while the request runs stops a second save or a cancel until
                // passwordChangeError shows them again.
                hideButtons()
            }

            // The request starts only after both fades finish, and the field text is read at that
            // moment, not when save was pressed.
            override fun onAnimationEnd(animation: Animator) {
                // The presenter receives CryptoUtils.buildMd5Hash of each field, never the typed
                // text.
                presenter.changePassword(CryptoUtils.buildMd5Hash(currentPassword), CryptoUtils.buildMd5Hash(newPassword))
            }
        })
        progressAnimator.start()
    }

    private val currentPassword: String
        get() {
            return binding.currentPassword.text.toString()
        }

    private val newPassword: String
        get() {
            return binding.newPassword.text.toString()
        }

    /**
     * Both fields are always checked, so both error messages can show at once; the new password is
     * checked with 8 and the current one with 4. A valid field has its earlier error cleared.
     */
    internal fun isFormValid(): Boolean {
        var valid = true
        val newPassword = this.newPassword
        val currentPassword = this.currentPassword

        if (ValidationUtils.isPasswordValid(newPassword, 8)) {
            binding.newPassword.error = null
        } else {
            // Throws if the fragment is no longer attached to a context.
            val context = context ?: throw NullPointerException()
            binding.newPassword.error = context.getString(R.string.msg_invalid_password)
            valid = false
        }

        if (ValidationUtils.isPasswordValid(currentPassword, 4)) {
            binding.currentPassword.error = null
        } else {
            val context = context ?: throw NullPointerException()
            binding.currentPassword.error = context.getString(R.string.msg_invalid_password)
            valid = false
        }

        return valid
    }

    private fun showButtons() {
        (dialog.getButton(DialogInterface.BUTTON_POSITIVE)).visibility = View.VISIBLE
        (dialog.getButton(DialogInterface.BUTTON_NEGATIVE)).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        (dialog.getButton(DialogInterface.BUTTON_POSITIVE)).visibility = View.GONE
        (dialog.getButton(DialogInterface.BUTTON_NEGATIVE)).visibility = View.GONE
    }
}
