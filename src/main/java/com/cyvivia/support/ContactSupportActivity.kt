/*
 * Hosts the support screen and, when started with recipient and subject extras, goes straight to
 * composing an email. The one-argument start opens the screen so the user can pick a topic. The
 * four-argument start sets the extras that onCreate reads. onCreate hands them to the inflated
 * container's sendEmail and then finishes, leaving the chooser it launched on top.
 */
package com.cyvivia.support

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivityContactSupportBinding

class ContactSupportActivity : ThemedAppCompatActivity() {

    private var binding: ActivityContactSupportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout must be set before the extras are handled, because the direct-send path
        // reaches sendEmail through the container that this binding inflates.
        binding = DataBindingUtil.setContentView<ActivityContactSupportBinding>(this, R.layout.activity_contact_support)

        val email = intent.getStringExtra(EXTRA_EMAIL)
        val subject = intent.getStringExtra(EXTRA_SUBJECT)
        val message = intent.getStringExtra(EXTRA_MESSAGE)

        // When launched with email details, send the email right away and close
        if (email != null && subject != null) {
            binding?.contactSupportContainer?.sendEmail(email, subject, message)
            finish()
        }
    }

    companion object {
        const val EXTRA_EMAIL = "email"
        const val EXTRA_SUBJECT = "subject"
        const val EXTRA_MESSAGE = "message"

        fun start(context: Context) =
                context.startActivity(Intent(context, ContactSupportActivity::class.java))

        /**
         * message may be null; the container then uses an empty body ahead of the appended
         * details.
         */
        fun start(context: Context, email: String, subject: String, message: String?) {
            context.startActivity(Intent(context, ContactSupportActivity::class.java)
                    .putExtra(EXTRA_EMAIL, email)
                    .putExtra(EXTRA_SUBJECT, subject)
                    .putExtra(EXTRA_MESSAGE, message))
        }
    }
}
