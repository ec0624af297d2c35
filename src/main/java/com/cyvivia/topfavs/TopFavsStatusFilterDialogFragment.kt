/*
 * Shows a multi-choice dialog of show status labels and writes the selection to user preferences
 * on every tap, not only when Done is pressed. Labels load in onCreate and are matched against the
 * saved selection to set the first checks. Each toggle updates an in-memory copy and then stores
 * it. Done only logs an analytics event, while Clear All stores an empty set and logs.
 */
package com.cyvivia.topfavs

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.user.UserPreferences
import java.util.Collections
import javax.inject.Inject

class TopFavsStatusFilterDialogFragment : DialogFragment(),
	DialogInterface.OnMultiChoiceClickListener {

	/**
	 * This block must stay above selectedStatuses, because Kotlin runs initializers in declaration
	 * order and that field reads the injected preferences.
	 */
	init {
		TVSFApplication.component().inject(this)
	}

	@Inject
	lateinit var userPreferences: UserPreferences
	@Inject
	lateinit var analytics: AnalyticsManager

	private var statuses: Array<String>? = null
	private var selectedStatuses = userPreferences.topFavStatusFilters

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		statuses = resources.getStringArray(R.array.show_statuses)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val items = statuses
		val checkedItems = BooleanArray(items!!.size)

		for (i in items.indices) {
			// A label starts checked only if the saved selection holds exactly the same string.
			checkedItems[i] = selectedStatuses.contains(items[i])
		}

		return MaterialAlertDialogBuilder(context!!)
				.setMultiChoiceItems(items, checkedItems, this)
				.setTitle(R.string.sub_header_status)
				.setPositiveButton(R.string.btn_done) { _, _ ->
					analytics.logTopFavsStatusDialogDoneButtonSelected()
				}
				.setNegativeButton(R.string.btn_clear_all) { _, _ ->
					userPreferences.setTopFavsStatusFilters(Collections.emptySet<String>())
					analytics.logTopFavsStatusDialogClearButtonSelected()
				}
				.create()
	}

	/**
	 * The position indexes the same statuses array the dialog shows; for example, with {A} saved,
	 * checking B stores {A, B}.
	 */
	override fun onClick(dialog: DialogInterface, position: Int, checked: Boolean) {
		val status = statuses!![position]
		selectedStatuses = if (checked) {
			selectedStatuses + status
		} else {
			selectedStatuses - status
		}
		userPreferences.setTopFavsStatusFilters(selectedStatuses)
	}
}
