/*
 * Shows a multi-choice dialog of the statuses in the show_statuses string array, with each status
 * already in the stored status filter set pre-checked. The stored set is read from UserPreferences
 * once, when the fragment is constructed. Each checkbox toggle rebuilds the in-memory set and
 * writes all of it back at once, so the stored filters follow every tick without waiting for Done.
 * Done only logs an analytics event, while Clear all stores an empty set and logs a separate
 * event.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences

import java.util.Collections

import javax.inject.Inject

class UserShowsStatusFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences

    private var statuses: Array<String>? = null
    private var selectedStatuses: Set<String>

    /**
     * Injection happens at construction rather than in onCreate, because the next line needs
     * userPreferences right away.
     */
    init {
        TVSFApplication.component().inject(this)
        selectedStatuses = userPreferences.getUserShowsStatusFilters()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        statuses = resources.getStringArray(R.array.show_statuses)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Flags line up with statuses by index and are matched by name; for example, stored
        // {Ended} with statuses [Running, Ended] gives [false, true]. statuses must already be
        // loaded by onCreate.
        val selectedArray = BooleanArray(statuses!!.size)
        statuses!!.forEachIndexed { index, status ->
            selectedArray[index] = selectedStatuses.contains(status)
        }

        return AlertDialog.Builder(context!!)
            .setMultiChoiceItems(statuses, selectedArray, this)
            .setTitle(R.string.sub_header_status)
            .setPositiveButton(R.string.btn_done) { _, _ ->
                analytics.logUserShowsStatusDialogDoneButtonSelected()
            }
            .setNegativeButton(R.string.btn_clear_all) { _, _ ->
                userPreferences.setUserShowsStatusFilters(Collections.emptySet())
                analytics.logUserShowsStatusDialogClearButtonSelected()
            }
            .create()
    }

    /**
     * position is an index into statuses as passed to setMultiChoiceItems. += and -= create a new
     * read-only set and assign it back, and removing a status that is absent changes nothing.
     */
    override fun onClick(dialogInterface: DialogInterface?, position: Int, checked: Boolean) {
        val status = statuses!![position]
        if (checked) {
            selectedStatuses += status
        } else {
            selectedStatuses -= status
        }
        userPreferences.setUserShowsStatusFilters(selectedStatuses)
    }
}
