/*
 * Base for settings screens: a subclass names its XML resource, which is loaded into a fixed
 * shared preferences file, and the divider lines are removed. updateWidgets schedules an app
 * widget refresh one second later on the main thread.
 */
package com.cyvivia.presentation.ui.fragment.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.support.annotation.XmlRes
import android.support.v7.preference.PreferenceFragmentCompat
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider

abstract class BaseSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        val preferenceManager = preferenceManager
        // Naming the file before adding preferences makes them read and write it instead of the
        // default file.
        preferenceManager.sharedPreferencesName = "com.cyvivia_user_preferences"

        addPreferencesFromResource(getPreferencesResource())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Remove divider lines between preferences
        setDivider(null)
    }

    @XmlRes
    protected abstract fun getPreferencesResource(): Int

    protected fun updateWidgets() {
        // Delay Widget UI updates by 1s
        Handler(Looper.getMainLooper()).postDelayed({
            // activity is null if the fragment detached during the delay, and run then skips the
            // refresh.
            activity?.run(TVSFAppWidgetProvider.Companion::notifyViewDataChanged)
        }, 1000)
    }

}
