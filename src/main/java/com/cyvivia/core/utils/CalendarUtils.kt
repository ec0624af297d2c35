package com.cyvivia.core.utils

import java.util.Calendar

/**
 * Bounds of the current day in the default time zone.
 */
object CalendarUtils {
    /** Today at 00:00:00.000. */
    fun dayBegin(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    /** Today at 23:59:59.999. */
    fun dayEnd(): Calendar = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 23)
        set(Calendar.MINUTE, 59)
        set(Calendar.SECOND, 59)
        set(Calendar.MILLISECOND, 999)
    }
}
