package com.cyvivia.schedule

import java.util.Calendar
import java.util.Date
import kotlin.Pair

/**
 * Finds month headers for an [items] list based on the adjusted air dates of their episodes.
 * Returns the original adapter position and date of the first item of each month.
 *
 * @param items A list of items to index. This list should be the same one attached to an adapter.
 */
fun indexMonthHeaders(
    items: List<IScheduleItem>
): List<Pair<Int, Date>> = items
    .mapIndexed { i, item -> i to (item as ScheduleItemViewModel).episode.adjustedAirDate }
    .distinctBy { (_, date) ->
        val cal = Calendar.getInstance()
        // The key is the month alone, ignoring the year, so the same month in different years
        // keeps only its first header. The month is read in the default time zone.
        cal.time = date
        cal.get(Calendar.MONTH)
    }
