package com.cyvivia.core.utils

import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * True when both dates fall on the same calendar day in the default time zone.
     */
    fun isSameDay(date1: Date, date2: Date): Boolean {
        val cal1 = Calendar.getInstance().apply { time = date1 }
        val cal2 = Calendar.getInstance().apply { time = date2 }
        return cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) &&
                cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR)
    }

    /**
     * Tries each pattern in order (English month names) and returns the first that reads the
     * whole text; throws ParseException when none does.
     */
    fun parseDate(text: String, vararg patterns: String): Date {
        for (pattern in patterns) {
            val position = ParsePosition(0)
            val date = SimpleDateFormat(pattern, Locale.US).parse(text, position)
            if (date != null && position.index == text.length) return date
        }
        throw ParseException("Unable to parse the date: $text", -1)
    }
}
