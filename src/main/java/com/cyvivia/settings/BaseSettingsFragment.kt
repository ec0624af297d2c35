/*
 * Base class for settings fragments. It stores values in one fixed shared-preferences file,
 * inflates the XML that each subclass names, and removes list dividers.
 */
package com.cyvivia.settings

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.preference.PreferenceFragmentCompat
import com.cyvivia.appwidget.TVSFAppWidgetProvider

abstract class BaseSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The name has to be set before inflation so the preferences read and write this file
        // instead of the default one.
        preferenceManager.sharedPreferencesName = "com.cyvivia_user_preferences"
        addPreferencesFromResource(getPreferencesResource())
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setDivider(null)
    }

    protected abstract fun getPreferencesResource(): Int

    protected fun updateWidgets() {
        // The widget refresh runs one second later on the main thread and is skipped if the
        // fragment has lost its activity by then.
        Handler(Looper.getMainLooper()).postDelayed({
            activity?.let { TVSFAppWidgetProvider.notifyViewDataChanged(it) }
        }, 1000)
    }
}
