/*
 * Pins down how air dates and times from the API become instants and day bounds. convert parses
 * one fixed feed time, 2020-01-15 20:00 at GMT-5 +DST, for a given viewer zone, and the expected
 * instants are written in UTC. Tests that rely on the JVM default zone set it themselves, and
 * restoreZone puts the original back after each test.
 */
package com.cyvivia.core

import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.core.utils.DateTimeConversionHelper
import com.cyvivia.core.utils.DateUtils
import com.cyvivia.core.utils.TimeConversion
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** Air dates and times as the API sends them, and the day bounds the lists use. */
class AirTimeConversionTest {
    /**
     * Captured when the test instance is created, before any test changes the default zone.
     */
    private val defaultZone = TimeZone.getDefault()

    @After
    fun restoreZone() = TimeZone.setDefault(defaultZone)

    private fun utc(text: String) = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.parse(text)

    private fun convert(preferredZone: String) =
            DateTimeConversionHelper.tryParse("2020-01-15", "20:00", "GMT-5 +DST", preferredZone, false).convertedDateTime

    @Test
    fun easternAirTimeKeepsItsInstantForEasternAndCentralViewers() {
        // 20:00 at GMT-5 is 01:00 UTC the next day, and January has no daylight time, so Central
        // viewers get the same instant.
        assertEquals(utc("2020-01-16 01:00"), convert("America/New_York"))
        assertEquals(utc("2020-01-16 01:00"), convert("America/Chicago"))
    }

    @Test
    fun westernViewersSeeTheShowAtTheirFeedsLocalClockTime() {
        // Pacific gets the Eastern wall clock (20:00 PST), Mountain the Central one (19:00 MST).
        assertEquals(utc("2020-01-16 04:00"), convert("America/Los_Angeles"))
        // 19:00 MST at UTC-7 lands on 02:00 UTC the next day, just as 20:00 PST at UTC-8 lands on
        // 04:00.
        assertEquals(utc("2020-01-16 02:00"), convert("America/Denver"))
    }

    @Test
    fun missingAirTimeGivesNoDate() {
        assertNull(DateTimeConversionHelper.tryParse("2020-01-15", "", "GMT-5", "America/New_York", false).convertedDateTime)
        // The literal text "null" as the date is treated the same as no date.
        assertNull(DateTimeConversionHelper.tryParse("null", "20:00", "GMT-5", "America/New_York", false).convertedDateTime)
    }

    @Test
    fun militaryTimeSortsAsHourTimesHundredPlusMinutes() {
        assertEquals(2030, TimeConversion.convertMilitaryTimeToInt("20:30"))
        // 24:00 is accepted as 2400, while 24:01, a one-digit hour such as 8:30 and null all give
        // 0, so 0 marks input that cannot be used.
        assertEquals(2400, TimeConversion.convertMilitaryTimeToInt("24:00"))
        assertEquals(0, TimeConversion.convertMilitaryTimeToInt("24:01"))
        assertEquals(0, TimeConversion.convertMilitaryTimeToInt("8:30"))
        assertEquals(0, TimeConversion.convertMilitaryTimeToInt(null))
    }

    @Test
    fun showDatesParseFromTheMostToTheLeastSpecificPattern() {
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"))
        // Patterns are tried in the given order, and with the default zone at UTC a missing day or
        // month falls on the first.
        assertEquals(utc("2012-01-05 00:00"), DateUtils.parseDate("Jan/05/2012", "MMM/dd/yyyy", "MMM/yyyy", "yyyy"))
        assertEquals(utc("2012-03-01 00:00"), DateUtils.parseDate("Mar/2012", "MMM/dd/yyyy", "MMM/yyyy", "yyyy"))
        assertEquals(utc("2012-01-01 00:00"), DateUtils.parseDate("2012", "MMM/dd/yyyy", "MMM/yyyy", "yyyy"))
        try {
            DateUtils.parseDate("soon", "MMM/dd/yyyy", "MMM/yyyy", "yyyy")
            // Reaching this line means some pattern accepted "soon"; a ParseException is the
            // passing path.
            throw AssertionError("parsed an unparseable date")
        } catch (expected: ParseException) {
        }
    }

    @Test
    fun sameDayAndDayBoundsFollowTheLocalCalendarDay() {
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        // New York is UTC-5 in January, so 05:00 UTC through 04:59 UTC the next day is the single
        // local day of 15 January.
        assertTrue(DateUtils.isSameDay(utc("2020-01-15 05:00"), utc("2020-01-16 04:59")))
        assertFalse(DateUtils.isSameDay(utc("2020-01-15 04:59"), utc("2020-01-15 05:00")))

        val begin = CalendarUtils.dayBegin()
        val end = CalendarUtils.dayEnd()
        // dayEnd is the last millisecond of the day, 86,400,000 minus 1 after dayBegin.
        assertEquals(24L * 60 * 60 * 1000 - 1, end.timeInMillis - begin.timeInMillis)
        assertEquals(0, begin.get(Calendar.HOUR_OF_DAY))
        assertTrue(DateUtils.isSameDay(begin.time, end.time))
    }
}
