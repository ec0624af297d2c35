/*
 * Builds the one-line "airs" label for a show, where each part is followed by a " • " separator.
 * The parts are the air day, the air time converted to the user's time zone, and the network. Day
 * and time appear only when the show's status counts as airing and its network is not in the
 * excluded list. The whole body of getAirsText holds a lock on yyyyMMddFormat, so concurrent calls
 * take turns using the two shared SimpleDateFormat instances, which do not support parallel use.
 */
package com.cyvivia.presentation.util

import android.text.TextUtils
import android.text.format.DateUtils
import com.cyvivia.TVSFApplication
import com.cyvivia.core.utils.DateTimeConversionHelper
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Status
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object ShowDisplayUtils {

    /**
     * Parses a stored English day name into a Date; only the weekday of that Date matters, because
     * later formatting shows nothing but the weekday.
     */
    private val dayFormat = SimpleDateFormat("EEEEE", Locale.US)
    private val yyyyMMddFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    /**
     * Schedule labels that are shown exactly as stored instead of being reformatted as a single
     * weekday.
     */
    private val WEEKDAYS = "Weekdays"
    private val WEEKENDS = "Weekends"
    private val DAILY = "Daily"
    /**
     * Networks for which shouldShowTimeForNetwork hides the day and time.
     */
    private val AMAZON = "Amazon"
    private val NETFLIX = "Netflix"
    private val CRACKLE = "Crackle"
    private val YAHOO = "Yahoo"
    private val HULU = "Hulu"
    private val YOUTUBE = "YouTube"
    private val CBS_ALL_ACCESS = "CBS All Access"
    private val APPLE_TV_PLUS = "Apple TV+"
    private val QUIBI = "Quibi"

    fun getAirsText(
            show: Show,
            userTimeZone: String,
            useDST: Boolean,
            abbreviateDay: Boolean = true
    ): String? {
        synchronized(yyyyMMddFormat) {
            try {
                val context = TVSFApplication.component().applicationContext()

                var airDay = show.airDay
                val network = show.network
                val airTime: String? = show.airTime
                val airTimezone = show.airTimezone
                val status = show.status

                // With no status the label is just the network, which may be null; this is why the
                // return type is nullable.
                if (TextUtils.isEmpty(status)) return network

                val result = StringBuilder()

                if (Status.getStatusByDesc(status).isAiring && shouldShowTimeForNetwork(network)) {

                    // Process/build the 'airs' day text.
                    if (!TextUtils.isEmpty(airDay)) {
                        // Only a single day name is localized; for example "Monday" with
                        // abbreviateDay set comes out as the short weekday, such as "Mon" in an
                        // English locale.
                        if (!(WEEKDAYS == airDay || WEEKENDS == airDay || DAILY == airDay)) {
                            val format = when (abbreviateDay) {
                                true -> DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY
                                false -> DateUtils.FORMAT_SHOW_WEEKDAY
                            }

                            // If dayFormat cannot parse the day, it throws ParseException, and the
                            // method then returns an empty string.
                            airDay = DateUtils.formatDateTime(
                                    context,
                                    dayFormat.parse(airDay).time,
                                    format
                            )
                        }

                        result.append(airDay).append(" \u2022 ")
                    }

                    // Process/build the 'airs' time text.
                    if (!TextUtils.isEmpty(airTime)) {
                        // Today's date is paired with the bare air time so the conversion from the
                        // show's zone to userTimeZone works on a full date-time.
                        val dateTimeHelper: DateTimeConversionHelper = DateTimeConversionHelper.tryParse(
                                yyyyMMddFormat.format(Date()),
                                airTime,
                                airTimezone,
                                userTimeZone,
                                useDST
                        )

                        // An unparseable time is left out together with its separator, and the day
                        // and network still show.
                        if (dateTimeHelper.timePart == null) {
                            // Couldn't parse timePart - do nothing.
                        } else {
                            result.append(DateUtils.formatDateTime(
                                    context,
                                    dateTimeHelper.convertedDateTime?.time ?: 0L,
                                    DateUtils.FORMAT_SHOW_TIME
                            )).append(" \u2022 ")
                        }
                    }
                }

                // Process/build the 'network' text.
                if (!TextUtils.isEmpty(network)) {
                    result.append(network)
                }

                // For example, an airing show with "Monday" and a parsed time gives "Mon • 8:00 PM
                // • " followed by the network name.
                return result.toString()
            } catch (e: ParseException) {
                // Logs the error and returns an empty label rather than falling back to the
                // network name.
                Timber.e(e, "An error occurred while formatting airs text for show ${show.title}.")
                return ""
            }
        }
    }

    /**
     * Matching ignores case, so "netflix" is excluded too; a null network matches none of the
     * names and returns true.
     */
    fun shouldShowTimeForNetwork(network: String?): Boolean {
        return !(AMAZON.equals(network, true) // exclude 'Amazon'
                || NETFLIX.equals(network, true) // exclude 'Netflix'
                || CRACKLE.equals(network, true) // exclude 'Crackle'
                || YAHOO.equals(network, true) // exclude 'Yahoo'
                || HULU.equals(network, true) // exclude 'Hulu'
                || YOUTUBE.equals(network, true) // exclude 'YouTube'
                || APPLE_TV_PLUS.equals(network, true) // exclude 'Apple TV+'
                // exclude 'CBS All Access' and 'Quibi'
                || CBS_ALL_ACCESS.equals(network, true) || QUIBI.equals(network, true))
    }
}
