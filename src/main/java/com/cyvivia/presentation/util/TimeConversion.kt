package com.cyvivia.presentation.util

import java.util.TimeZone

object TimeConversion {
    
    /**
     * Parses a String in military time to an int. For example 10:25 AM would return 1025 and 11:50 PM would
     * return 2350. Returns 0 if the time is null or not a valid military time.

     * @param time the military time.  Must be in the form HH:MM.
     * *
     * @return the military time as an int.
     */
    fun convertMilitaryTimeToInt(time: String?): Int {
        if (time != null && isValidMilitaryTime(time)) {
            // e.g. "09:05" gives 9 * 100 + 5 = 905, and "24:00" gives 2400. Invalid input returns
            // 0, the same as "00:00".
            return time.substring(0, 2).trim().toInt() * 100 + Integer.parseInt(time.substring(3, 5))
        } else {
            return 0
        }
    }
    
    /**
     * Validates a 24 hour (military time) time in the form HH:MM.

     * @param timeToParse the time to validate
     * *
     * @return true if the time is valid; throws IllegalArgumentException otherwise
     */
    private fun parseMilitaryTime(timeToParse: String): Boolean {
        // This never returns false. Every rejection is an IllegalArgumentException.
        if (timeToParse.length != 5) {
            throw IllegalArgumentException("$timeToParse: is not 5 characters long.")
        }
        
        if (timeToParse[2] != ':') {
            throw IllegalArgumentException("$timeToParse: the third character is not ':'.")
        }
        
        var hour = -1
        
        try {
            hour = Integer.parseInt(timeToParse.substring(0, 2))
            if (hour < 0 || hour > 24) {
                throw IllegalArgumentException("$timeToParse: $hour: hour must be between 0 and 24.")
            }
        }
        catch (e: NumberFormatException) {
            throw IllegalArgumentException("$timeToParse: $hour: hour is not a valid integer.")
        }
        
        var minute = -1
        
        try {
            minute = Integer.parseInt(timeToParse.substring(3, 5))
            if (minute < 0 || minute > 59) {
                throw IllegalArgumentException("$timeToParse: $minute: minute must be between 0 and 59.")
            }
            // 24 is accepted only as 24:00. This exception is not a NumberFormatException, so it
            // passes the catch below unchanged.
            if (hour == 24 && minute != 0) {
                throw IllegalArgumentException("$timeToParse: 24:00 is the only valid military time  thar starts with 24.")
            }
        }
        catch (e: NumberFormatException) {
            throw IllegalArgumentException("$timeToParse: $minute: minute is not a valid integer.")
        }
        
        return true
    }
    
    private fun isValidMilitaryTime(time: String): Boolean {
        // Turns any rejection into false.
        try {
            return parseMilitaryTime(time)
        }
        catch (iae: IllegalArgumentException) {
            return false
        }
    }
    
    /**
     * Returns the number of milliseconds to offset the eastern time based on the time zone.
     * Defaults to 0.

     * @param timeZone the timezone
     * *
     * @return the number of milliseconds to offset the eastern time based on the time zone
     */
    fun getOffsetFromEasternForUsersTimeZone(timeZone: TimeZone): Int {
        
        // This matches on the standard (raw) offset only. Daylight saving is ignored, and any zone
        // sharing a listed offset gets the same result. Central, Eastern and unlisted offsets give
        // 0. e.g. Mountain gives 1000 * 60 * 60 = 3,600,000 ms.
        return when (timeZone.rawOffset) {
            TimeZones.TIME_ZONE_MOUNTAIN.rawOffset -> 1000 * 60 * 60
            TimeZones.TIME_ZONE_PACIFIC.rawOffset,
            TimeZones.TIME_ZONE_ALASKA.rawOffset -> 1000 * 60 * 60 * 3
            TimeZones.TIME_ZONE_HAWAII.rawOffset -> 1000 * 60 * 60 * 4
            else -> 0
        }
    }
    
    /**
     * Returns the current time minus the offset from eastern time for the user's default time zone.
     * @return the current time in milliseconds minus the user's offset from eastern time.
     */
    val upcomingStart: Long
        get() {
            val now = System.currentTimeMillis()
    
            // This is computed on each access from the device's current default zone.
            return now - getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    
        }

    enum class TimeZones constructor(private val id: String) {
        TIME_ZONE_PACIFIC("America/Los_Angeles"),
        TIME_ZONE_MOUNTAIN("America/Denver"),
        TIME_ZONE_CENTRAL("America/Chicago"),
        TIME_ZONE_EASTERN("America/New_York"),
        TIME_ZONE_ALASKA("America/Anchorage"),
        TIME_ZONE_HAWAII("Pacific/Honolulu");
    
        /**
         * The zone is looked up on every access. TimeZone.getTimeZone returns GMT for an unknown
         * id.
         */
        val timeZone: TimeZone
            get() = TimeZone.getTimeZone(id)
    
        /**
         * This is the standard offset, without daylight saving.
         */
        val rawOffset: Int
            get() = timeZone.rawOffset
    
        fun getId(): String = timeZone.id
    }
}
