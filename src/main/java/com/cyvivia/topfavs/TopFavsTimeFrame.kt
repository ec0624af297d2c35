/*
 * Lists the time frames offered for Top Favs, each with an optional time value and a label
 * resource; only ALL_TIME has no time. The order of the constants matters, because labels, dialog
 * positions and ordinals all follow it.
 */
package com.cyvivia.topfavs

import android.content.Context
import androidx.annotation.StringRes
import com.cyvivia.R

enum class TopFavsTimeFrame(val time: Long?, @StringRes val labelResId: Int) {

	TODAY( 0, R.string.time_frame_today),
	THIS_WEEK(604800000, R.string.time_frame_this_week),
	THIS_MONTH(2592000000, R.string.time_frame_this_month),
	LAST_3_MONTHS(7776000000, R.string.time_frame_last_3_months),
	LAST_6_MONTHS(15552000000, R.string.time_frame_last_6_months),
	THIS_YEAR(31449600000, R.string.time_frame_this_year),
	ALL_TIME(null, R.string.time_frame_all_time);


	companion object {

		fun getLabels(context: Context) = values()
				.map { context.getString(it.labelResId) }
				.toTypedArray()

	}

}
