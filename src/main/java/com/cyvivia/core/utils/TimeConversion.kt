package com.cyvivia.core.utils

import java.util.TimeZone

object TimeConversion {
    enum class TimeZones private constructor(private val zoneId: String) {
        TIME_ZONE_PACIFIC("America/Los_Angeles"),
        TIME_ZONE_MOUNTAIN("America/Denver"),
        TIME_ZONE_CENTRAL("America/Chicago"),
        TIME_ZONE_EASTERN("America/New_York"),
        TIME_ZONE_ALASKA("America/Anchorage"),
        TIME_ZONE_HAWAII("Pacific/Honolulu");

        /**
         * Resolved on every access. Unknown ids fall back to GMT, as TimeZone.getTimeZone does.
         */
        val timeZone: TimeZone
            get() = TimeZone.getTimeZone(zoneId)

        /**
         * The raw offset excludes daylight saving, so the comparisons below ignore DST.
         */
        val rawOffset: Int
            get() = timeZone.rawOffset

        val id: String
            get() = timeZone.id
    }

    /**
     * Converts time from a String in military time to an integer. Military time example: "20:30"
     * Returns 0 if time is invalid
     */
    fun convertMilitaryTimeToInt(time: String?): Int {
        // Null and invalid input both give 0, the same result as "00:00".
        if (time == null || !isValidMilitaryTime(time)) {
            return 0
        }

        // Encodes as hour * 100 + minute, e.g. "20:30" gives 2000 + 30 = 2030, and "24:00" gives
        // 2400.
        val hour = 100 * Integer.parseInt(time.substring(0, 2).trim())
        val minute = Integer.parseInt(time.substring(3, 5))

        return hour + minute
    }

    /**
     * Parses a military time String to check if it's valid.

     * @param timeToParse The time you plan to parse which isn't null and must be 5 characters long
     */
    private fun parseMilitaryTime(timeToParse: String): Boolean {
        // Returns true or throws and never returns false. Callers use isValidMilitaryTime to get a
        // Boolean.
        if (timeToParse.length != 5) {
            throw IllegalArgumentException(timeToParse + ": is not 5 characters long.")
        }

        // does this look like a military time formatted string
        if (timeToParse[2] != ':') {
            throw IllegalArgumentException(timeToParse + ": the third character is not ':'.")
        }

        // get the hour
        var hour = -1
        try {
            hour = Integer.parseInt(timeToParse.substring(0, 2))
        } catch (nfe: NumberFormatException) {
            throw IllegalArgumentException(timeToParse + ": " + hour + ": hour is not a valid integer.")
        }

        // hour must be within 0..24
        if (hour !in 0..24) {
            throw IllegalArgumentException(timeToParse + ": " + hour + ": hour must be between 0 and 24.")
        }

        // get the minutes
        var min = -1
        try {
            min = Integer.parseInt(timeToParse.substring(3, 5))
        } catch (nfe: NumberFormatException) {
            throw IllegalArgumentException(timeToParse + ": " + min + ": minute is not a valid integer.")
        }

        if (min < 0 || min > 59) {
            throw IllegalArgumentException(timeToParse + ": " + min + ": minute must be between 0 and 59.")
        }

        if (hour == 24 && min != 0) {
            throw IllegalArgumentException(timeToParse + ": 24:00 is the only valid military time  thar starts with 24.")
        }

        return true
    }

    /**
     * Checks validity of a military time String

     * @param timeToCheck Time you wish to check validity of
     * @return true if time is valid
     */
    private fun isValidMilitaryTime(timeToCheck: String): Boolean {
        var validTime = false

        // Every parse failure is an IllegalArgumentException, so catching it turns all invalid
        // input into false.
        try {
            validTime = parseMilitaryTime(timeToCheck)
        } catch (e: IllegalArgumentException) {
        }

        return validTime
    }

    /**
     * Get the time difference from Eastern Time for a users TimeZone timezone.
     *
     * @return Number of milliseconds the users time zone differs from Eastern Time.  Mountain Time returns 3600000, Pacific
     *         10800000, Hawaii 14400000, other 0
     */
    fun getOffsetFromEasternForUsersTimeZone(timeZone: TimeZone): Int {
        val diffFromEastern: Int

        // Zones are matched by raw offset only, so any zone sharing Mountain's standard offset is
        // treated as Mountain. Zones matching none give 0.
        if (timeZone.rawOffset == TimeZones.TIME_ZONE_MOUNTAIN.rawOffset) {
            diffFromEastern = 1 * 60 * 60 * 1000 // Mountain
        } else if (timeZone.rawOffset == TimeZones.TIME_ZONE_PACIFIC.rawOffset) {
            diffFromEastern = 3 * 60 * 60 * 1000 // Pacific
        } else if (timeZone.rawOffset == TimeZones.TIME_ZONE_ALASKA.rawOffset) {
            diffFromEastern = 3 * 60 * 60 * 1000 // Alaska
        } else if (timeZone.rawOffset == TimeZones.TIME_ZONE_HAWAII.rawOffset) {
            diffFromEastern = 4 * 60 * 60 * 1000 // Hawaii
        } else {
            diffFromEastern = 0
        }

        return diffFromEastern
    }

    /**
     * Get the current time shifted by the user's time zone offset from Eastern Time
     */
    fun getUpcomingStart(): Long {
        val upcomingStart = System.currentTimeMillis()
        // Subtracts the offset, e.g. a Pacific user gets the current time minus 10800000 ms (3 h).
        return upcomingStart - getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    }

    /**
     * Get the current day end, in Eastern Time

     * @return the current day end
     */
    fun getTodayEnd(): Long {
        // Shifts the day end by the same offset as getUpcomingStart.
        return CalendarUtils.dayEnd().timeInMillis - getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    }
}
