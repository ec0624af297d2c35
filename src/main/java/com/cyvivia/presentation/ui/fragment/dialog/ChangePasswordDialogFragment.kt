/*
 * Shows a change-password form inside an alert dialog, checks it, and swaps the inputs for a
 * progress indicator while the presenter carries out the change. The view binding is inflated and
 * the presenter attached in onAttach, before onCreateDialog puts the binding's root into the
 * dialog. A Save click runs isFormValid and then changePassword, whose animation ends by handing
 * both hashed passwords to the presenter. The presenter answers through passwordChanged or
 * passwordChangeError, and the error path plays the animation in reverse so the user can try
 * again.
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
import com.cyvivia.databinding.ContainerChangePasswordBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.presenter.ChangePasswordPresenter
import com.cyvivia.presentation.util.CryptoUtils
import com.cyvivia.presentation.util.ValidationUtils
import com.cyvivia.presentation.view.IChangePasswordView

import javax.inject.Inject

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

class ChangePasswordDialogFragment : AppCompatDialogFragment(), IChangePasswordView {

    /**
     * Receives this fragment as its view from onAttach until onDetach.
     */
    @Inject lateinit var presenter: ChangePasswordPresenter
    @Inject lateinit var analytics: AnalyticsManager
    private lateinit var binding: ContainerChangePasswordBinding
    /**
     * Assigned in onCreateDialog and kept so the callbacks can change its title and button
     * visibility.
     */
    private lateinit var dialog: AlertDialog

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        TVSFApplication.component().inject(this)
        // Inflated without a parent because the AlertDialog hosts the root through setView.
        binding = ContainerChangePasswordBinding.inflate(LayoutInflater.from(context))
        presenter.attach(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        dialog = AlertDialog.Builder(context!!)
                .setTitle(R.string.title_change_password)
                .setView(binding.root)
                .setPositiveButton(R.string.btn_save, { _, _ -> })
                .setNegativeButton(android.R.string.cancel, { _, _ -> })
                .create()

        // Replace the positive button's click handling so the dialog stays open until the form is valid.
        dialog.setOnShowListener { di ->
            var d = di as AlertDialog
            // getButton returns a button only after the dialog is shown, which is why the override
            // is installed in the show listener.
            d.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
                // When the form is invalid, the field errors are shown and nothing dismisses the
                // dialog.
                if (isFormValid()) changePassword()
            }
        }

        return dialog
    }

    override fun passwordChanged(user: User) {
        Toast.makeText(context, R.string.msg_password_changed, Toast.LENGTH_LONG).show();
        // Dismissed only on success; on failure the dialog stays open with the form restored.
        dismiss()
        analytics.logAccountPasswordChanged()
    }

    override fun passwordChangeError(throwable: Throwable) {
        Timber.e(throwable, "An error occurred while changing password.")

        // Plays changePassword's animation in reverse: the progress fades out, then the input
        // frame fades back in. At the end the progress is removed, the title is restored and the
        // buttons come back for a retry.
        val fadeOutProgress = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 0f)
        val fadeInEmailAddress = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 1f)

        val set = AnimatorSet()
        set.playSequentially(fadeOutProgress, fadeInEmailAddress)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.progress.visibility = View.GONE
                dialog.setTitle(R.string.title_change_password)
                showButtons()
            }
        })
        set.start()

        // An HTTP 400 gets the invalid-password message; any other failure, including non-HTTP
        // errors, gets the generic one.
        if (throwable is HttpException && throwable.code() == 400) {
            Toast.makeText(context, R.string.msg_change_password_password_invalid, Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(context, R.string.msg_change_password_generic_error, Toast.LENGTH_LONG).show();
        }
    }

    override fun onDetach() {
        super.onDetach()
        presenter.detach()
    }

    /**
     * Fades the inputs out and then the progress in. Title, progress and button changes happen at
     * the start, so Save cannot be pressed again while the request runs. The request itself starts
     * only when the animation ends.
     */
    internal fun changePassword() {
        val fadeOutEmailAddress = ObjectAnimator.ofFloat(binding.inputFrame, View.ALPHA, 0f)
        val fadeInProgress = ObjectAnimator.ofFloat(binding.progress, View.ALPHA, 1f)

        val set = AnimatorSet()
        set.playSequentially(fadeOutEmailAddress, fadeInProgress)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                dialog.setTitle(R.string.title_changing_password)
                binding.progress.visibility = View.VISIBLE
                hideButtons()
            }

            override fun onAnimationEnd(animation: Animator) {
                // Both fields go through CryptoUtils.buildMd5Hash, so the presenter never receives
                // the typed text itself.
                presenter.changePassword(CryptoUtils.buildMd5Hash(currentPassword),
                        CryptoUtils.buildMd5Hash(newPassword))
            }
        })
        set.start()
    }

    /**
     * Read from the field on every access, so it always reflects the current input.
     */
    private val currentPassword: String
        get() = binding.currentPassword.text.toString()

    private val newPassword: String
        get() = binding.newPassword.text.toString()

    /**
     * Both fields are checked without stopping early, so one click updates both error labels. For
     * example, a valid new password and a failing current one clears the first error, sets the
     * second and returns false.
     */
    internal fun isFormValid(): Boolean {
        val newPassword = newPassword
        val currentPassword = currentPassword

        var isFormValid = true
        // The new password is checked with 8 and the current one with 4.
        if (ValidationUtils.isPasswordValid(newPassword, 8)) {
            binding.newPassword.error = null
        } else {
            binding.newPassword.error = context!!.getString(R.string.msg_invalid_password)
            isFormValid = false
        }
        if (ValidationUtils.isPasswordValid(currentPassword, 4)) {
            binding.currentPassword.error = null
        } else {
            binding.currentPassword.error = context!!.getString(R.string.msg_invalid_password)
            isFormValid = false
        }
        return isFormValid
    }

    /**
     * Undoes hideButtons once a failed request's animation finishes.
     */
    private fun showButtons() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.VISIBLE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.VISIBLE
    }

    private fun hideButtons() {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).visibility = View.GONE
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).visibility = View.GONE
    }

}
