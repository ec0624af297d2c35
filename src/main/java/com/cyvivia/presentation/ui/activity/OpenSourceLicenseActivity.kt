/*
 * Displays the open source licenses from a bundled HTML resource in a web view, and logs each
 * viewing to analytics.
 */
package com.cyvivia.presentation.ui.activity

import android.databinding.DataBindingUtil
import android.os.Bundle

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.databinding.ActivityOpenSourceLicenseBinding
import com.cyvivia.presentation.feature.analytics.AnalyticsManager

import javax.inject.Inject

/**
 * Activity to display a list of open source licenses.
 */
class OpenSourceLicenseActivity : ThemedAppCompatActivity() {

    @Inject lateinit var analytics: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must come before the analytics call below, since analytics is an injected lateinit
        // field.
        TVSFApplication.component().inject(this)

        analytics.logOpenSourceLicensesViewed()

        val binding = DataBindingUtil.setContentView<ActivityOpenSourceLicenseBinding>(
                this, R.layout.activity_open_source_license)

        // The toolbar's navigation button closes the screen.
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.webView.loadUrl("file:///android_res/raw/open_source_licenses.html")
    }
}
