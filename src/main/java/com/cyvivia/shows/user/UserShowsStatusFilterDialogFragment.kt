/*
 * Shows a multi-choice dialog of show statuses from a string array resource and writes the chosen
 * set to UserPreferences as each box is toggled. The current filter is loaded during construction,
 * the status names in onCreate, and onCreateDialog turns them into the initial checked flags. Each
 * click stores the updated set immediately, so Done only records an analytics event, while Clear
 * all stores an empty set.
 */
package com.cyvivia.shows.user

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class UserShowsStatusFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var analytics: AnalyticsManager
    @Inject lateinit var userPreferences: UserPreferences
    /**
     * Loaded in onCreate; it must be set before onCreateDialog or onClick run, since both use !!.
     */
    private var statuses: Array<out String>? = null
    private var selectedStatuses: Set<String>

    init {
        // Dependencies are injected in the constructor so the stored status filter can be read
        // right away.
        TVSFApplication.component().inject(this)
        selectedStatuses = userPreferences.userShowsStatusFilters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        statuses = resources.getStringArray(R.array.show_statuses)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // One flag per status, true when that exact string is already a saved filter; e.g. saved
        // {Ended} against [Running, Ended] gives [false, true].
        val checkedItemsRef = BooleanArray(statuses!!.size)
        var i = 0
        statuses!!.forEach {
            checkedItemsRef[i] = selectedStatuses.contains(it)
            i++
        }

        return AlertDialog.Builder(context!!)
                .setMultiChoiceItems(statuses, checkedItemsRef, this)
                .setTitle(R.string.sub_header_status)
                .setPositiveButton(R.string.btn_done, DialogInterface.OnClickListener { _, _ ->
                    analytics.logUserShowsStatusDialogDoneButtonSelected()
                })
                .setNegativeButton(R.string.btn_clear_all, DialogInterface.OnClickListener { _, _ ->
                    userPreferences.userShowsStatusFilters = setOf()
                    analytics.logUserShowsStatusDialogClearButtonSelected()
                })
                .create()
    }

    /**
     * The list item position is an index into statuses, the array the dialog was built from.
     */
    override fun onClick(dialog: DialogInterface?, position: Int, checked: Boolean) {
        val status = statuses!![position]
        // Set plus and minus return new sets, and a duplicate add or a missing remove changes
        // nothing.
        selectedStatuses = when (checked) {
            true -> selectedStatuses + status
            false -> selectedStatuses - status
        }

        userPreferences.userShowsStatusFilters = selectedStatuses
    }
}
