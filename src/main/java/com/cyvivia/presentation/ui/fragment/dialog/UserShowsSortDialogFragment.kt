/*
 * Shows a single-choice dialog of sort options with the stored option index pre-selected, and
 * saves a new choice as soon as it is tapped. Dependencies are injected in onCreate, before
 * onCreateDialog reads the stored index. The host can set listener to hear about real changes, and
 * onDestroy clears it so the fragment drops its reference.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

class UserShowsSortDialogFragment : AppCompatDialogFragment() {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences

    var listener: UserShowsSortListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selected = userPreferences.getUserShowsSortOption()
        return AlertDialog.Builder(context!!)
            .setTitle(R.string.menu_sort_shows)
            .setSingleChoiceItems(
                R.array.user_shows_sort_options,
                selected
            ) { _: DialogInterface, which: Int ->
                    analytics.logUserShowsSortChanged(userPreferences.getUserShowsSortOption(), which)

                    // Analytics reads the stored index before this write, so it records both the
                    // old and new index. The listener fires only when which differs from the index
                    // shown at creation, so picking the current option again saves and logs but
                    // signals no change.
                    userPreferences.setUserShowsSortOption(which)
                    dismiss()

                    if (which != selected) {
                        listener?.onUserShowsSortChanged()
                    }
                }
            .create()
    }

    interface UserShowsSortListener {
        fun onUserShowsSortChanged()
    }
}
