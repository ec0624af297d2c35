/*
 * A multi-select dialog for the show-status filter on top favourites, with the same flow as the
 * genre filter. The saved status set is read at construction and the labels come from resources in
 * onCreate. Boxes are pre-checked by membership in that set, and every toggle saves the whole
 * updated set to preferences. Done only logs, and Clear all saves an empty set and logs.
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

class TopFavsStatusFilterDialogFragment : DialogFragment(), DialogInterface.OnMultiChoiceClickListener {

    @Inject lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var selectedStatuses: Set<String>
    private var statuses: Array<String>? = null

    init {
        TVSFApplication.component().inject(this)
        selectedStatuses = userPreferences.topFavStatusFilters
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be loaded before onCreateDialog and onClick run, because both dereference
        // statuses with !!.
        statuses = resources.getStringArray(R.array.show_statuses)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val checkedStatuses = BooleanArray(statuses!!.size)
        // Each box reflects whether its label is in the saved set. Labels that are not in the set,
        // or set values that match no label, stay unchecked.
        statuses!!.forEachIndexed { index, status -> checkedStatuses[index] = status in selectedStatuses}

        return AlertDialog.Builder(context!!)
                .setMultiChoiceItems(statuses, checkedStatuses, this)
                .setTitle(R.string.sub_header_status)
                .setPositiveButton(R.string.btn_done) { _, _ -> analytics.logTopFavsStatusDialogDoneButtonSelected() }
                .setNegativeButton(R.string.btn_clear_all) { _, _ ->
                    userPreferences.setTopFavsStatusFilters(Collections.emptySet())
                    analytics.logTopFavsStatusDialogClearButtonSelected()
                }
                .create()
    }

    /**
     * The full set is saved after every toggle rather than on Done. Unticking the only saved
     * status therefore stores an empty set immediately.
     */
    override fun onClick(dialog: DialogInterface?, position: Int, isChecked: Boolean) {
        val status = statuses!![position]
        selectedStatuses = if (isChecked) {
            selectedStatuses.plus(status)
        } else {
            selectedStatuses.minus(status)
        }
        userPreferences.setTopFavsStatusFilters(selectedStatuses)
    }
}
