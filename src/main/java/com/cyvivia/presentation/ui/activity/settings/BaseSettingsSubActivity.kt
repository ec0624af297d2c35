/*
 * Shared shell for settings sub-screens. onCreate inflates the settings layout, places the
 * subclass's fragment in its frame, and takes the toolbar title from getTitleResource, with the
 * navigation button finishing the activity.
 */
package com.cyvivia.presentation.ui.activity.settings

import android.databinding.DataBindingUtil
import android.os.Bundle
import android.support.v4.app.Fragment
import com.cyvivia.R
import com.cyvivia.databinding.ActivitySettingsBinding
import com.cyvivia.presentation.ui.activity.ThemedAppCompatActivity

abstract class BaseSettingsSubActivity : ThemedAppCompatActivity() {

    protected abstract fun getTitleResource(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: ActivitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)
        // createSettingsSubFragment is called here on every onCreate, including after recreation,
        // and its result replaces whatever the frame holds.
        supportFragmentManager.beginTransaction().replace(R.id.settings_fragment_frame, createSettingsSubFragment()).commit()
        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setTitle(getTitleResource())
    }

    protected abstract fun createSettingsSubFragment(): Fragment
}
