/*
 * Provides the common shell for settings screens: onCreate inflates the settings layout, puts the
 * fragment from createSettingsSubFragment into the frame, shows titleResource in the toolbar and
 * makes its navigation button finish the activity. The activity joins the app event bus at the end
 * of onCreate and leaves it in onDestroy, so theme change events reach onThemeChangedEvent only
 * while it exists.
 */
package com.cyvivia.settings

import android.app.Activity
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.base.activity.ThemeChangedListener
import com.cyvivia.base.activity.ThemedAppCompatActivity
import com.cyvivia.databinding.ActivitySettingsBinding
import com.cyvivia.event.ThemeChangedEvent
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract base class for all the settings activities
 */
abstract class BaseSettingsSubActivity : ThemedAppCompatActivity(), ThemeChangedListener {

    override val activity: Activity = this

    /**
     * Handled on the main thread because a theme change affects the UI; the event is passed on to
     * the inherited handling.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onThemeChangedEvent(event: ThemeChangedEvent) = super.onThemeChangedEvent(event)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding : ActivitySettingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_settings)

        // Uses replace on every onCreate, so after recreation a new fragment takes the place of
        // any restored one.
        supportFragmentManager.beginTransaction()
                .replace(R.id.settings_fragment_frame, createSettingsSubFragment())
                .commit()

        binding.toolbar.setNavigationOnClickListener { finish() }
        binding.toolbar.setTitle(titleResource)
        TVSFApplication.component().eventBus().registerSafely(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        TVSFApplication.component().eventBus().unregisterSafely(this)
    }

    protected abstract fun createSettingsSubFragment(): Fragment

    /**
     * Must be a string resource id, as it is passed to the toolbar title in onCreate.
     */
    @get:StringRes protected abstract val titleResource: Int
}
