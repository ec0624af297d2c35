/*
 * A single-choice dialog that picks the time frame for top favourites, with the list position
 * standing for the TopFavsTimeFrame constant. The stored constant's ordinal selects the
 * highlighted row. A tap maps the position back through values(), saves and logs only on a real
 * change, and then closes the dialog.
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
import com.cyvivia.presentation.model.TopFavsTimeFrame
import com.cyvivia.presentation.prefs.UserPreferences

import javax.inject.Inject

class TopFavsTimeFrameDialogFragment : DialogFragment(), DialogInterface.OnClickListener {

    @Inject
    lateinit var userPreferences: UserPreferences
    @Inject lateinit var analytics: AnalyticsManager

    private var timeFrames: Array<String>? = null

    init {
        TVSFApplication.component().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        timeFrames = TopFavsTimeFrame.getLabels(context!!)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(context!!)
                .setSingleChoiceItems(timeFrames, userPreferences.topFavsTimeFrame.ordinal, this)
                .setTitle(R.string.menu_time_frame)
                .create()
    }

    /**
     * Tapping the row that is already selected closes the dialog without writing to preferences or
     * logging, because the two values compare equal.
     */
    override fun onClick(dialog: DialogInterface?, pos: Int) {

        val existingTimeFrame = userPreferences.topFavsTimeFrame
        val chosenTimeFrame = TopFavsTimeFrame.values()[pos]

        if (existingTimeFrame != chosenTimeFrame) {
            userPreferences.topFavsTimeFrame = chosenTimeFrame
            analytics.logTopFavsTimeFrameDialogTimeFrameChanged()
        }

        dismiss()
    }
}
