/*
 * A dialog that lets the user pick the to-do sort option from a single-choice list, with the
 * stored option preselected. Choosing an item logs the change, stores it, refreshes the app
 * widgets and closes the dialog. The listener is told only when the choice differs from the option
 * shown on open. Dependencies are injected in onCreate, which runs before onCreateDialog reads
 * userPreferences.
 */
package com.cyvivia.todo

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.user.UserPreferences
import javax.inject.Inject

class ToDoSortDialogFragment : AppCompatDialogFragment() {

    @Inject
    lateinit var analytics: AnalyticsManager

    @Inject
    lateinit var userPreferences: UserPreferences

    var listener: ToDoSortListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TVSFApplication.component().inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the listener so the destroyed fragment holds no reference to it.
        listener = null
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val selected = userPreferences.toDoSortOption

        return MaterialAlertDialogBuilder(context!!)
                .setTitle(R.string.menu_sort_shows)
                .setSingleChoiceItems(R.array.todo_sort_options, selected) { dialog, which ->
                    analytics.logToDoSortChanged(userPreferences.toDoSortOption, which)
                    // The old option is logged on the line above before this write replaces it.
                    userPreferences.toDoSortOption = which
                    TVSFAppWidgetProvider.updateAllWidgets(context!!)
                    dismiss()

                    // Compares the choice with the value read when the dialog was built, so
                    // picking the current option does not notify the listener.
                    if (which != selected) {
                        listener?.onToDoSortChanged()
                    }
                }
                .create()
    }

    interface ToDoSortListener {
        fun onToDoSortChanged()
    }
}
