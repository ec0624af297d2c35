/*
 * Shows the contact support screen and prefills its subject and message from intent extras when
 * they are present. One companion start overload adds no extras; the other adds both.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.os.Bundle

import com.cyvivia.R
import com.cyvivia.databinding.ActivityContactSupportBinding

class ContactSupportActivity : ThemedAppCompatActivity() {

    private var binding: ActivityContactSupportBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_contact_support)

        if (intent.hasExtra(EXTRA_SUBJECT)) {
            // hasExtra is true even when the stored value is null, so a null can reach the
            // setters.
            binding?.contactSupportContainer?.setSubject(intent.getStringExtra(EXTRA_SUBJECT))
        }

        if (intent.hasExtra(EXTRA_MESSAGE)) {
            binding?.contactSupportContainer?.setMessage(intent.getStringExtra(EXTRA_MESSAGE))
        }
    }

    companion object {

        const val EXTRA_SUBJECT = "subject"
        const val EXTRA_MESSAGE = "message"

        fun start(context: Context) {
            context.startActivity(Intent(context, ContactSupportActivity::class.java))
        }

        /**
         * message may be null; putExtra still adds the key, so onCreate's hasExtra check passes
         * and setMessage receives null.
         */
        fun start(context: Context, subject: String, message: String?) {
            context.startActivity(Intent(context, ContactSupportActivity::class.java)
                    .putExtra(EXTRA_SUBJECT, subject)
                    .putExtra(EXTRA_MESSAGE, message))
        }
    }
}
