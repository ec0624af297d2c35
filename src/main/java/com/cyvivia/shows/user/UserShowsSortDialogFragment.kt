/*
 * Shows a single-choice dialog of sort options for the user's shows, with the stored option
 * preselected. A tap logs the old and new choice, stores the new one in preferences, dismisses the
 * dialog, and notifies the listener only when the choice differs from the option shown at open.
 * Dependencies are injected in onCreate, before onCreateDialog reads the preferences.
 */
package com.cyvivia.shows.user

import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AppCompatDialogFragment

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class UserShowsSortDialogFragment : AppCompatDialogFragment() {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    var listener: UserShowsSortListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        TVSFApplication.component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()

        // Drops the listener reference so no callback is held or made after the fragment is
        // destroyed.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val selected = userPreferences.userShowsSortOption
        return MaterialAlertDialogBuilder(context!!)
            .setTitle(R.string.menu_sort_shows)
            .setSingleChoiceItems(R.array.user_shows_sort_options, selected) { _, which ->
                analytics.logUserShowsSortChanged(userPreferences.userShowsSortOption, which)
                // Must follow the analytics call, which reads the previous option before it is
                // overwritten.
                userPreferences.userShowsSortOption = which
                dismiss()

                // Compares with the value read when the dialog was built, so tapping the already
                // selected option stores it again but skips the listener.
                if (which != selected) {
                    if (listener != null) {
                        listener!!.onUserShowsSortChanged()
                    }
                }
            }
            .create()
    }

    interface UserShowsSortListener {
        fun onUserShowsSortChanged()
    }
}
