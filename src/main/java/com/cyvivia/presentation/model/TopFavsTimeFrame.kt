/*
 * Lists time frames, each pairing a Long time value with a label string resource; TODAY holds 0
 * and ALL_TIME holds null. getLabels resolves the labels in declaration order, so entry i of its
 * array matches values()[i].
 */
package com.cyvivia.presentation.model

import android.content.Context

import com.cyvivia.R

enum class TopFavsTimeFrame(val time: Long?, val labelResId: Int) {
    TODAY(0L, R.string.time_frame_today),
    THIS_WEEK(604800000L, R.string.time_frame_this_week),
    THIS_MONTH(2592000000L, R.string.time_frame_this_month),
    LAST_3_MONTHS(7776000000L, R.string.time_frame_last_3_months),
    LAST_6_MONTHS(15552000000L, R.string.time_frame_last_6_months),
    THIS_YEAR(31449600000L, R.string.time_frame_this_year),
    ALL_TIME(null, R.string.time_frame_all_time);

    companion object {

        fun getLabels(context: Context): Array<String> {
            return TopFavsTimeFrame.values()
                    .map { context.getString(it.labelResId) }
                    .toTypedArray()
        }
    }
}
