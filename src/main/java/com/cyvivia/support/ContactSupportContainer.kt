/*
 * Shows a list of support topics and turns a tapped topic into a prefilled email chooser. Each
 * constructor inflates the binding and then calls init, which injects the logging and user
 * dependencies that sendEmail reads. onClick maps a view id to a subject and recipient and passes
 * them to sendEmail. sendEmail builds the body from the optional text plus a block of app, user
 * and device details, and attaches the log file when it exists. The container expects its context
 * to be an Activity.
 */
package com.cyvivia.support

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ContainerContactSupportBinding
import com.cyvivia.extensions.string
import com.cyvivia.logging.FileLoggingTree
import com.cyvivia.user.UserManager
import com.cyvivia.user.UserPreferences
import javax.inject.Inject

class ContactSupportContainer : FrameLayout, View.OnClickListener {

    @Inject
    lateinit var fileLoggingTree: FileLoggingTree
    @Inject
    lateinit var userManager: UserManager
    @Inject
    lateinit var userPreferences: UserPreferences

    private var binding: ContainerContactSupportBinding

    constructor(context: Context) : super(context) {
        binding = ContainerContactSupportBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        binding = ContainerContactSupportBinding.inflate(LayoutInflater.from(context), this, true)
        init()
    }

    private fun init() {
        // Injection fills the lateinit fields; reading any of them before this line throws
        // UninitializedPropertyAccessException.
        TVSFApplication.component().inject(this)

        // The navigation button closes the host; the cast throws ClassCastException if the context
        // is not an Activity.
        binding.toolbar.setNavigationOnClickListener { (context as Activity).finish() }

        // Exposes this object to the layout as its click listener variable, so bound views can
        // call onClick.
        binding.clickListener = this
    }

    override fun onClick(view: View?) {
        var recipient: String? = null
        var subject: String? = null

        when (view?.id) {
            R.id.help_app_feedback -> {
                subject = string(R.string.option_app_feedback)
                recipient = "feedback@helpdesk.example"
            }
            R.id.help_bug_report -> {
                subject = string(R.string.option_bug_report)
                recipient = "bugs@helpdesk.example"
            }
            R.id.help_data_error -> {
                subject = string(R.string.option_data_error)
                recipient = "data@helpdesk.example"
            }
            R.id.help_feature_suggestion -> {
                subject = string(R.string.option_feature_suggestion)
                recipient = "features@helpdesk.example"
            }
            R.id.help_premium_key -> {
                subject = string(R.string.option_premium_key)
                recipient = "premium@helpdesk.example"
            }
            R.id.help_general_support -> {
                subject = string(R.string.option_general_support)
                recipient = "support@helpdesk.example"
            }
        }

        // Ids not matched above leave both values null, so a click from any other view sends
        // nothing.
        if (recipient != null && subject != null) {
            sendEmail(recipient, subject, null)
        }
    }

    fun sendEmail(email: String, subject: String, message: String?) {
        // The body is the message, or an empty string when it is null, followed by four line
        // breaks and the details block, so the details sit below anything the user types. The
        // rfc822 type narrows the chooser to apps that handle email.
        val builder = ShareCompat.IntentBuilder.from(context as Activity)
                .setChooserTitle(subject)
                .setSubject(subject)
                .setEmailTo(arrayOf(email))
                .setText((if (message != null) message else "") + "\n\n\n\n" + generateApplicationProperties())
                .setType("message/rfc822")

        //If we have a log file, add it to the email as an attachment
        val logFile = fileLoggingTree.logFile
        // The log is attached only when the file is present. getUriForFile needs the authority
        // from the string resource to match a declared provider, or it throws
        // IllegalArgumentException.
        if (logFile.exists()) {
            builder.setStream(FileProvider.getUriForFile(context, string(R.string.file_authorities), logFile))
        }

        builder.startChooser()
    }

    /**
     * Produces one "key : value" line per entry, and the last line has no trailing newline. A
     * missing account appends the text null rather than failing.
     */
    private fun generateApplicationProperties(): String {
        return (StringBuilder()
                .append(USER_ID).append(" : ").append(userManager.userId).append('\n')
                .append(USER_EMAIL).append(" : ").append(userManager.account?.name).append('\n')
                .append(COUNTRY).append(" : ").append(context.resources.configuration.locale.displayCountry).append('\n')
                .append(TRAKT_USER_NAME).append(" : ").append(userManager.traktUserName.toString()).append('\n')
                .append(APP_VERSION).append(" : 4.5.6").append('\n')
                .append(APP_VERSION_CODE).append(" : 1613").append('\n')
                .append(DEVICE_MANUFACTURER).append(" : ").append(Build.MANUFACTURER).append('\n')
                .append(DEVICE_MODEL).append(" : ").append(Build.MODEL).append('\n')
                .append(DEVICE_VERSION).append(" : ").append(Build.VERSION.RELEASE).append('\n')
                .append(GIT_SHA).append(" : 82c85f2f").toString())
    }

    companion object {
        private val USER_ID = "user_id"
        private val USER_EMAIL = "user_email"
        private val TRAKT_USER_NAME = "trakt_user_name"
        private val APP_VERSION = "app_version"
        private val APP_VERSION_CODE = "app_version_code"
        private val COUNTRY = "country"
        private val DEVICE_MANUFACTURER = "device_manufacturer"
        private val DEVICE_MODEL = "device_model"
        private val DEVICE_VERSION = "device_platform_version"
        private val GIT_SHA = "git_sha"
    }
}
