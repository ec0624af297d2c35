package com.cyvivia.schedule

import java.util.Calendar
import java.util.Date

/**
 * Get a date for each day mapped to its position index in the schedule
 */
fun List<IScheduleItem>.indexDateHeaders(): List<Pair<Int, Date>> = map { it as ScheduleItemViewModel }
        .withIndex()
        .map { Pair(it.index, it.value.episode.adjustedAirDate) }.distinctBy {
            // Keeps the first index for each day of year, so dates a year apart count as one day.
            // Every item must be a ScheduleItemViewModel or the cast throws.
            Calendar.getInstance().also { calendar -> calendar.time = it.second }.get(Calendar.DAY_OF_YEAR)
        }
