/*
 * Extends the desk SDK's contact screen with an up arrow and a visible title. start opens it with
 * the recipient address taken from string resources.
 */
package com.cyvivia.presentation.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import com.desk.android.sdk.activity.ContactUsActivity
import com.cyvivia.R

class FeedbackActivity : ContactUsActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowTitleEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Up just closes this screen instead of going to a parent activity.
            android.R.id.home -> {
                finish()
                true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {

        /**
         * An extra name in the SDK's package namespace. start uses it to pass the feedback
         * address.
         */
        private val EXTRA_TO_EMAIL = "com.desk.android.sdk.EXTRA_TO_EMAIL_ADDRESS"

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, FeedbackActivity::class.java)
                    .putExtra(EXTRA_TO_EMAIL, activity.getString(R.string.feedback_email)))
        }
    }
}
