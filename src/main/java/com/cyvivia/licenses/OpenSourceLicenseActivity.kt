/*
 * Shows the app's bundled open-source license notices. On create it injects dependencies, logs a
 * view event, inflates the data-bound layout and loads an HTML page from the app's raw resources
 * into the layout's web view.
 */
package com.cyvivia.licenses

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivityOpenSourceLicenseBinding
import javax.inject.Inject

class OpenSourceLicenseActivity : ThemedAppCompatActivity() {

    @Inject lateinit var analytics: AnalyticsManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before the analytics call, since reading an unset lateinit property
        // throws.
        TVSFApplication.component().inject(this)

        analytics.logOpenSourceLicensesViewed()

        val binding: ActivityOpenSourceLicenseBinding = DataBindingUtil.setContentView(this, R.layout.activity_open_source_license)

        // The toolbar's navigation icon simply closes the screen.
        binding.toolbar.setNavigationOnClickListener {
            finish()
        }

        binding.webView.loadUrl("file:///android_res/raw/open_source_licenses.html")
    }
}
