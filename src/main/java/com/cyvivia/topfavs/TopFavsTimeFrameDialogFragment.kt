/*
 * Shows a single-choice dialog of time frames and stores the tapped one in user preferences. The
 * labels come from the enum in declaration order. The saved frame's ordinal picks the preselected
 * row, and a tap maps its position back through that same order.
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
import javax.inject.Inject

class TopFavsTimeFrameDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

	init {
		TVSFApplication.component().inject(this)
	}

	@Inject
	lateinit var userPreferences: UserPreferences
	@Inject
	lateinit var analytics: AnalyticsManager

	private var timeFrames: Array<String>? = null

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// This must be set before onCreateDialog runs, since the builder reads it.
		timeFrames = TopFavsTimeFrame.getLabels(context!!)
	}

	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
			MaterialAlertDialogBuilder(context!!)
					.setSingleChoiceItems(timeFrames, userPreferences.topFavsTimeFrame.ordinal, this)
					.setTitle(R.string.menu_time_frame)
					.create()

	override fun onClick(dialog: DialogInterface?, pos: Int) {
		val current = userPreferences.topFavsTimeFrame
		val new = TopFavsTimeFrame.values()[pos]
		// The frame is stored and the event logged only on a real change; tapping the current row
		// again just closes the dialog.
		if (current != new) {
			userPreferences.topFavsTimeFrame = new
			analytics.logTopFavsTimeFrameDialogTimeFrameChanged()
		}
		dismiss()
	}

}
