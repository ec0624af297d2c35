/*
 * A contact-support form view that sends an email case through the Desk SDK, using the subject a
 * user picks, their message and their address. Both constructors run init, which injects
 * dependencies, inflates the layout, prefills the name and email, and wires the toolbar and the
 * field listeners. The toolbar's send item leads to validateAndSend. On valid input it locks the
 * form, shows a sending snackbar and starts createCase with this view as the callback. Either
 * callback unlocks the form: success closes the host activity, and failure offers a retry that
 * validates and sends again.
 */
package com.cyvivia.presentation.ui.container

import android.app.Activity
import android.content.Context
import android.support.design.widget.Snackbar
import android.support.v7.widget.Toolbar
import android.text.Editable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Patterns
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import com.desk.android.sdk.Desk
import com.desk.android.sdk.config.ContactUsConfig
import com.desk.android.sdk.error.ErrorResponse
import com.desk.android.sdk.model.CreateCaseRequest
import com.desk.android.sdk.provider.CaseProvider
import com.desk.android.sdk.util.TextWatcherAdapter
import com.desk.java.apiclient.model.Case
import com.desk.java.apiclient.model.CaseType
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerContactSupportBinding
import com.cyvivia.getString
import com.cyvivia.info
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.prefs.UserPreferences

import java.util.HashMap

import javax.inject.Inject

/**
 * Implements the toolbar listener and the case callback itself, so it passes `this` to both the
 * toolbar and createCase instead of making separate listener objects.
 */
class ContactSupportContainer : FrameLayout, Toolbar.OnMenuItemClickListener, CaseProvider.CreateCaseCallback {

    /**
     * Kept so onCreateCaseError can dismiss it; the success path leaves it because the activity
     * finishes.
     */
    private var sendingSnackbar: Snackbar? = null
    /**
     * Null until init inflates the layout; every access goes through safe calls.
     */
    private var binding: ContainerContactSupportBinding? = null

    @Inject lateinit var config: ContactUsConfig

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var userManager: TVSFUserManager

    /**
     * Toggled together with the fields so a second send can't start while a request is in flight.
     */
    private var sendItem: MenuItem? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    /**
     * Returns true only for the send item, so any other item is reported as not handled.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null && item.itemId == R.id.send) {
            validateAndSend()
            return true
        } else
            return false
    }

    /**
     * Matches the text exactly against the contact_us_options array; a subject not in the array
     * gives index -1 and leaves the current selection unchanged.
     */
    fun setSubject(subject: String) {
        val index = resources.getStringArray(R.array.contact_us_options).indexOfFirst { it == subject }
        if (index >= 0) binding?.subjectSpinner?.setSelection(index)
    }

    fun setMessage(message: String?) {
        binding?.messageEditText?.setText(message)
    }

    /**
     * Reads every field fresh on each call, so a retry from the failure snackbar sends whatever
     * the fields hold at that moment.
     */
    private fun validateAndSend() {
        val message: String? = binding?.messageEditText?.text?.toString()
        val subject = binding?.subjectSpinner?.selectedItem.toString()
        val name: String? = binding?.nameEditText?.text?.toString()
        val email: String? = binding?.emailEditText?.text?.toString()

        val customFields = HashMap<String, String>()
        // The chosen subject decides which mailbox receives the case
        val recipient = when {
            subject.contentEquals(getString(R.string.option_app_feedback)) -> "feedback@mail.example"
            subject.contentEquals(getString(R.string.option_bug_report)) -> "bugs@mail.example"
            subject.contentEquals(getString(R.string.option_data_error)) -> "data@mail.example"
            subject.contentEquals(getString(R.string.option_feature_suggestion)) -> "features@mail.example"
            subject.contentEquals(getString(R.string.option_premium_key)) -> "premium@mail.example"
            else -> "support@mail.example"
        }

        // Copies each configured custom field's value into a plain string map under the same key,
        // for the request builder.
        val customFieldProperties = config.customFieldProperties
        customFieldProperties.forEach {
            val entryKey = it.key
            val entryValue = it.value
            customFields[entryKey] = entryValue.value
        }

        // The email error is cleared on each attempt so a corrected address stops showing it; the
        // message error is cleared by the text watcher from init instead.
        binding?.emailInputLayout?.error = null
        // Email is checked first, so when both fields are bad only the email error is shown and
        // focused.
        if (email.isNullOrEmpty() || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            binding?.emailInputLayout?.error = getString(R.string.msg_invalid_email)
            binding?.emailInputLayout?.requestFocus()
        } else if (message.isNullOrBlank()) {
            binding?.messageInputLayout?.error = getString(R.string.msg_blank_message)
            binding?.messageInputLayout?.requestFocus()
        } else {
            // Locking happens before the asynchronous call; only onCaseCreated or
            // onCreateCaseError unlocks the form again.
            disableFields()
            showSendingSnackbar()

            val request = CreateCaseRequest.Builder(CaseType.EMAIL, message, recipient, email)
                    .subject(subject)
                    .customFields(customFields)
                    .create()

            val desk = Desk.with(context)
            // The result comes back through this view's onCaseCreated or onCreateCaseError.
            desk.caseProvider.createCase(request, this)

            // The name is stored as soon as the request starts, whether or not it succeeds; an
            // empty name leaves the stored one unchanged.
            if (name != null && !TextUtils.isEmpty(name)) {
                userPreferences.userName = name
            }
        }
    }

    private fun showSendingSnackbar() {
        // Indefinite length keeps it visible until the error callback dismisses it or the activity
        // closes.
        sendingSnackbar = Snackbar.make(this, R.string.msg_sending, Snackbar.LENGTH_INDEFINITE)
        sendingSnackbar?.info()?.show()
    }

    /**
     * Requires the view's context to be an Activity; otherwise the cast throws.
     */
    override fun onCaseCreated(deskCase: Case?) {
        enableFields()
        Toast.makeText(context, R.string.msg_message_sent, Toast.LENGTH_SHORT).show()
        (context as Activity).finish()
    }

    /**
     * Swaps the sending snackbar for an indefinite failure snackbar whose retry action runs the
     * whole validation again.
     */
    override fun onCreateCaseError(error: ErrorResponse?) {
        enableFields()
        sendingSnackbar?.dismiss()
        Snackbar.make(this, R.string.msg_send_failed, Snackbar.LENGTH_INDEFINITE)
                .info()
                .setAction(R.string.btn_retry, object : View.OnClickListener {
                    override fun onClick(v: View) {
                        validateAndSend()
                    }
                })
                .show()
    }

    /**
     * Must touch the same views as enableFields so that lock and unlock stay symmetric.
     */
    private fun disableFields() {
        binding?.subjectSpinner?.isEnabled = false
        binding?.subjectSpinnerFrame?.isEnabled = false
        binding?.messageInputLayout?.isEnabled = false
        binding?.nameInputLayout?.isEnabled = false
        binding?.emailInputLayout?.isEnabled = false

        sendItem?.isEnabled = false
    }

    private fun enableFields() {
        binding?.subjectSpinner?.isEnabled = true
        binding?.subjectSpinnerFrame?.isEnabled = true
        binding?.messageInputLayout?.isEnabled = true
        binding?.nameInputLayout?.isEnabled = true
        binding?.emailInputLayout?.isEnabled = true

        sendItem?.isEnabled = true
    }

    private fun init() {
        // Injection has to come first, because userPreferences and userManager are read a few
        // lines later to prefill the fields.
        TVSFApplication.component().inject(this)
        binding = ContainerContactSupportBinding.inflate(LayoutInflater.from(context), this, true)
        binding?.toolbar?.setNavigationOnClickListener(object : OnClickListener {
            override fun onClick(v: View?) {
                (context as Activity).finish()
            }
        })
        // The menu must be inflated before the send item lookup at the end of init, or sendItem
        // stays null and toggling it does nothing.
        binding?.toolbar?.inflateMenu(R.menu.menu_contact_support)
        binding?.toolbar?.setOnMenuItemClickListener(this)

        binding?.nameEditText?.setText(userPreferences.userName)
        binding?.emailEditText?.setText(userManager.account?.name)

        // Any edit to the message removes a blank-message error shown earlier.
        binding?.messageInputLayout?.editText?.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(s: Editable?) {
                binding?.messageInputLayout?.error = null
            }
        })
        binding?.messageEditText?.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                // The unfocused hint appears only when the field loses focus while blank. Focused,
                // or unfocused with text such as "hi", both use the focused hint.
                val hint = when (hasFocus) {
                    false ->
                        if (!binding?.messageEditText?.text?.isBlank()!!) {
                            getString(R.string.hint_message_focused)
                        } else {
                            getString(R.string.hint_message_unfocused)
                        }
                    else -> getString(R.string.hint_message_focused)
                }
                binding?.messageInputLayout?.hint = hint
            }
        })
        // Same hint rule as the message field, applied to the name field and its own strings.
        binding?.nameEditText?.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val hint = when (hasFocus) {
                    false -> if (!binding?.nameEditText?.text?.isBlank()!!) {
                        getString(R.string.hint_name_focused)
                    } else {
                        getString(R.string.hint_name_unfocused)
                    }
                    else -> getString(R.string.hint_name_focused)
                }
                binding?.nameInputLayout?.hint = hint
            }
        })
        // Same rule for email, with hint_email used both while focused and when unfocused with
        // text.
        binding?.emailEditText?.setOnFocusChangeListener(object : OnFocusChangeListener {
            override fun onFocusChange(v: View, hasFocus: Boolean) {
                val hint = when (hasFocus) {
                    false ->
                        if (!binding?.emailEditText?.text?.isBlank()!!) {
                            getString(R.string.hint_email)
                        } else {
                            getString(R.string.hint_email_unfocused)
                        }
                    else -> getString(R.string.hint_email)
                }
                binding?.emailInputLayout?.hint = hint
            }
        })

        // The send item is looked up only after inflateMenu has run, so findItem can locate
        // R.id.send.
        sendItem = binding?.toolbar?.menu?.findItem(R.id.send)
    }
}
