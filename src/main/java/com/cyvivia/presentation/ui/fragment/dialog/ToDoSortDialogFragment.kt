/*
 * Lets the user pick the to-do sort order from a single-choice list with the stored option
 * preselected. A tap logs the old and new index, stores the new one, refreshes every app widget
 * and closes the dialog. The optional listener is told only when the choice differs from the
 * option stored when the dialog was built.
 */
package com.cyvivia.presentation.ui.fragment.dialog

import android.app.Dialog
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatDialogFragment

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.presentation.appwidget.TVSFAppWidgetProvider
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

class ToDoSortDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var analytics : AnalyticsManager
    @Inject
    lateinit var userPreferences : UserPreferences

    /**
     * Set by the host; cleared in onDestroy so the dialog keeps no reference to it afterwards.
     */
    var listener : ToDoSortListener? = null

    override fun onCreate(savedInstanceState : Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection happens here, before onCreateDialog reads userPreferences.
        TVSFApplication.component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onCreateDialog(savedInstanceState : Bundle?) : Dialog {
        // Read once when the dialog is built; the check below compares against this snapshot. For
        // example, if stored is 1 and the user taps 1, the value is saved and widgets refresh but
        // the listener is not called; tapping 2 calls it.
        val selected = userPreferences.getToDoSortOption()
        return AlertDialog.Builder(context!!)
            .setTitle(R.string.menu_sort_shows)
            .setSingleChoiceItems(R.array.todo_sort_options,
                selected) { _, i ->
                analytics.logToDoSortChanged(userPreferences.getToDoSortOption(), i)
                userPreferences.setToDoSortOption(i)
                TVSFAppWidgetProvider.updateAllWidgets(context!!)
                dismiss()
                if (i != selected) {
                    listener?.onToDoSortChanged()
                }
            }
            .create()
    }

    interface ToDoSortListener {
        fun onToDoSortChanged()
    }

}
