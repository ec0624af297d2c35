/*
 * Admin-only screen that lets an admin type a show's TVDB id and opens the add-show URL for it.
 * Non-admins are sent away at once, before analytics logging or layout inflation. Three views
 * switch visibility between a collapsed state (only addShow shown) and an expanded one (cancel
 * button and input container shown). Save and cancel both return to the collapsed state and clear
 * the input. Only save opens a URL, and only when the input is not empty.
 */
package com.cyvivia.presentation.ui.activity

import android.content.Context
import android.content.Intent
import android.databinding.DataBindingUtil
import android.net.Uri
import android.os.Bundle
import android.view.View

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ActivityAdminBinding
import com.cyvivia.presentation.auth.TVSFUserManager
import com.cyvivia.presentation.feature.analytics.AnalyticsManager

import javax.inject.Inject

class AdminActivity : ThemedAppCompatActivity() {

    companion object {

        const val ADD_SHOW_URL = "http://data.showlist.example/update/series/add"

        fun start(context: Context) {
            val starter = Intent(context, AdminActivity::class.java)
            context.startActivity(starter)
        }
    }

    @Inject lateinit var userManager: TVSFUserManager
    @Inject lateinit var analytics: AnalyticsManager

    private var binding: ActivityAdminBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come first: userManager and analytics are lateinit and would throw if
        // read before this.
        TVSFApplication.component().inject(this)

        // Finishing and returning here skips the access log and the layout, so a non-admin never
        // sees the screen.
        if (!userManager.isAdmin) {
            finish()
            return
        }

        analytics.logAdminAccessed(userManager.userId)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_admin)

        binding?.toolbar?.setNavigationOnClickListener { finish() }

        binding?.addShow?.setOnClickListener {
            binding?.addShow?.visibility = View.GONE
            binding?.cancelAddShow?.visibility = View.VISIBLE
            binding?.addShowCont?.visibility = View.VISIBLE
        }

        binding?.cancelAddShow?.setOnClickListener {
            binding?.addShow?.visibility = View.VISIBLE
            binding?.cancelAddShow?.visibility = View.GONE
            binding?.addShowCont?.visibility = View.GONE

            binding?.tvdbId?.setText("")
        }

        binding?.addShowSave?.setOnClickListener {
            binding?.addShow?.visibility = View.VISIBLE
            binding?.cancelAddShow?.visibility = View.GONE
            binding?.addShowCont?.visibility = View.GONE

            val tvdbEt = binding?.tvdbId
            val tvdbId = tvdbEt?.text
            // Blank input launches nothing. The text is appended as typed, so "12345" gives
            // ADD_SHOW_URL?tvdbId=12345.
            if (tvdbId.toString().length > 0) {
                val tvdb = "$ADD_SHOW_URL?tvdbId="
                val url = tvdb + tvdbId
                launchIntent(url)
            }

            // Cleared even after a launch, so the form is empty the next time it is expanded.
            binding?.tvdbId?.setText("")
        }
    }

    private fun launchIntent(url: String) {
        // ACTION_VIEW on an http URI passes the link to whichever app handles web links.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        startActivity(intent)
    }
}
