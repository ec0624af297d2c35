/*
 * Shows an admin-only screen for adding a show by id: onCreate injects dependencies, closes the
 * screen for non-admins and then sets up three button handlers. The handlers share one visibility
 * state: the add button alternates with a cancel button and the input container. Saving with a
 * non-empty id builds a query URL and passes it to another app through ACTION_VIEW.
 */
package com.cyvivia.admin

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivityAdminBinding
import com.cyvivia.user.UserManager
import javax.inject.Inject

class AdminActivity : ThemedAppCompatActivity() {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    lateinit var userManager: UserManager

    private var binding: ActivityAdminBinding? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to run before the isAdmin check, since userManager is lateinit and reading
        // it earlier would throw.
        TVSFApplication.component().inject(this)

        // Non-admin users are sent away from this screen
        if (!userManager.isAdmin) {
            // Returning right after finish keeps a non-admin from being logged as an admin access,
            // and from getting a layout or listeners.
            finish()
            return
        }
        analytics.logAdminAccessed(userManager.userId)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_admin)

        binding?.toolbar?.setNavigationOnClickListener { finish() }

        // Tapping add hides the add button and shows the cancel button with the input container.
        binding?.addShow?.setOnClickListener { view ->
            binding?.addShow?.visibility = View.GONE
            binding?.cancelAddShow?.visibility = View.VISIBLE
            binding?.addShowCont?.visibility = View.VISIBLE
        }

        binding?.cancelAddShow?.setOnClickListener { view ->
            binding?.addShow?.visibility = View.VISIBLE
            binding?.cancelAddShow?.visibility = View.GONE
            binding?.addShowCont?.visibility = View.GONE
            // The field is cleared so a reopened form starts empty.
            binding?.tvdbId?.setText("")
        }

        binding?.addShowSave?.setOnClickListener { view ->
            binding?.addShow?.visibility = View.VISIBLE
            binding?.cancelAddShow?.visibility = View.GONE
            binding?.addShowCont?.visibility = View.GONE
            // Only a non-empty id leads to a request; an empty field just closes the form.
            if (java.lang.String.valueOf(binding?.tvdbId?.text).length > 0) {
                // For example, typing 12345 gives ADD_SHOW_URL followed by ?tvdbId=12345.
                val url = StringBuilder(ADD_SHOW_URL)
                        .append("?")
                        .append("tvdbId")
                        .append("=")
                        .append(binding?.tvdbId?.text)
                        .toString()

                launchIntent(url)

            }
            // The field is cleared whether or not a URL was launched.
            binding?.tvdbId?.setText("")
        }
    }

    private fun launchIntent(url: String) {
        // ACTION_VIEW hands the URL to whichever app handles it, and no result is read back.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }

    companion object {

        const val ADD_SHOW_URL = "http://data.appbackend.example/update/series/add"

        /**
         * No extras are passed, and the admin check happens in onCreate, so callers need not
         * repeat it.
         */
        fun start(context: Context) {
            val starter = Intent(context, AdminActivity::class.java)
            context.startActivity(starter)
        }
    }
}
