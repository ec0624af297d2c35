/*
 * Formats show data for display and turns a show's tag string into ShowTag objects. getAirsText
 * builds a line of air day, local air time and network, asking shouldShowTimeForNetwork and the
 * show's status whether the day and time belong in it, and converting the time through
 * DateTimeConversionHelper. getShowTags parses tags for one show, while showTags and unique wrap
 * similar work in RxJava Observables: one merges many shows' tags, the other merges two show
 * lists. The two shared SimpleDateFormat fields are only touched while holding a lock on
 * yyyyMMddFormat.
 */
package com.cyvivia.presentation.util

import android.text.TextUtils
import android.text.format.DateUtils
import com.cyvivia.TVSFApplication
import com.cyvivia.core.utils.DateTimeConversionHelper
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.Status
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import rx.Observable
import timber.log.Timber

object ShowUtils {
    
    /**
     * Parses full weekday names such as "Monday" into a Date; it is used under the same lock as
     * yyyyMMddFormat because SimpleDateFormat holds mutable state.
     */
    private val dayFormat = SimpleDateFormat("EEEEE", Locale.US)
    /**
     * Formats today's date as the date part passed to DateTimeConversionHelper along with the air
     * time.
     */
    private val yyyyMMddFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
    
    /**
     * One shared empty result for shows with no tag string, so no new array is made per call.
     */
    private val NO_TAGS = arrayOf<ShowTag>()
    
    /**
     * Upper-cases the value and strips a leading 'A ', 'AN ' or 'THE ' from it.

     * @param mayContainIgnorableLeadingValue the string which may need to be trimmed
     * *
     * @return the upper-cased string without the leading value
     */
    fun getTitleBase(mayContainIgnorableLeadingValue: String): String {
        
        if (TextUtils.isEmpty(mayContainIgnorableLeadingValue)) {
            return mayContainIgnorableLeadingValue
        }
        
        // Upper-casing comes first so the prefix checks match any casing, e.g. "The Office"
        // becomes "THE OFFICE" and then "OFFICE"; only one leading article is removed.
        val value = mayContainIgnorableLeadingValue.toUpperCase()
        
        return when {
            value.startsWith("A ") -> value.substring(2)
            value.startsWith("AN ") -> value.substring(3)
            value.startsWith("THE ") -> value.substring(4)
            
            else -> value
        }
        
    }
    
    /**
     * Result is day, time and network joined by spaces, with each part skipped when empty. Day and
     * time appear only for airing shows on networks that shouldShowTimeForNetwork accepts. A
     * ParseException from the day name is logged and yields an empty string.
     */
    fun getAirsText(show: Show, userTimeZone: String, useDST: Boolean): String? {
    
        // SimpleDateFormat is not thread-safe, so both formats are used only inside this lock.
        synchronized (yyyyMMddFormat) {
    
            try {
                val context = TVSFApplication.component().applicationContext()
    
                var daysText = show.airDay
                var filterText: String? = null
                val airsTodayDateText = show.airTime
                val networkText = show.network
                val showStatusText = show.status
    
                if (TextUtils.isEmpty(showStatusText)) {
                    // With no status there is no airing check, so only the network, possibly null,
                    // is returned.
                    return networkText
                }
    
                val sb = StringBuilder()
    
                if (Status.getStatusByDesc(showStatusText!!).isAiring && shouldShowTimeForNetwork(networkText)) {
    
                    // we expect 4 formats from airDay: 1) Monday, 2) Weekdays, 3) Weekends and 4) Daily.
    
                    if (!TextUtils.isEmpty(daysText)) {
    
                        // a single day gets formatted; Weekdays, Weekends and Daily are kept as they are
                        if (WEEKDAYS != daysText && WEEKENDS != daysText && DAILY != daysText) {
    
                            // A single day name parses to a Date whose only meaningful part is its
                            // weekday, which formatDateTime then renders as the localized
                            // abbreviated weekday.
                            val showDate: Date = dayFormat.parse(daysText!!)!!
                            daysText = DateUtils.formatDateTime(context, showDate.time,
                                    DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)
    
                        }
    
                        sb.append(daysText).append(" ")
                    }
    
                    if (!TextUtils.isEmpty(airsTodayDateText)) {
                        // Today's date is paired with the air time so the conversion from the
                        // show's zone to userTimeZone works on a concrete date.
                        val dateTimeHelper = DateTimeConversionHelper.tryParse(yyyyMMddFormat.format(Date()), airsTodayDateText!!,
                                show.airTimezone, userTimeZone,
                                useDST)
    
                        if (dateTimeHelper.timePart != null) {
                            val convertedTime = dateTimeHelper.convertedDateTime
                            val time = if (convertedTime != null) convertedTime.time else 0L
                            // don't show weekday
                            filterText = DateUtils.formatDateTime(context, time, DateUtils.FORMAT_SHOW_TIME)
    
                            // The time is formatted with FORMAT_SHOW_TIME only, so no weekday is
                            // repeated after the day text.
                            sb.append(filterText).append(" ")
                        }
                    }
                }
    
                // always add network
                if (!TextUtils.isEmpty(networkText)) {
                    sb.append(networkText)
                }
    
                filterText = sb.toString()
    
                return filterText
    
            }
            catch (e: ParseException) {
                Timber.e(e, "An error occurred while formatting airs text for show ${show.title}.")
            }
    
            // Reached only after a ParseException has been logged.
            return ""
        }
    }
    
    /**
     * Splits on '|' or ',' and drops trailing empty pieces, e.g. "12|34," gives ["12","34",""],
     * the last non-empty index is 1, so "12" and "34" become tag ids paired with show.id. A string
     * of only delimiters gives an empty array.
     */
    fun getShowTags(show: Show): Array<ShowTag> {
        var tags = show.tags
        
        return if (tags != null) {
            var list = tags.split(Regex("[\\|,]"))
            val last = list.indexOfLast { it.isNotEmpty() }
            list = if (last < 0) emptyList() else list.take(last + 1)
            
            return list.map { tag -> ShowTag(tag.toLong(), show.id) }.toTypedArray()
        }
        else {
            NO_TAGS
        }
    }
    
    /**
     * @param network network name to check
     * *
     * @return false if the network is one of the listed streaming services; true otherwise
     */
    fun shouldShowTimeForNetwork(network: String?): Boolean {
        
        // Comparisons ignore case, so "netflix" also hides the time; a null network matches none
        // of them and returns true.
        return !AMAZON.equals(network, ignoreCase = true) &&
                !NETFLIX.equals(network, ignoreCase = true) &&
                !CRACKLE.equals(network, ignoreCase = true) &&
                !YAHOO.equals(network, ignoreCase = true) &&
                !HULU.equals(network, ignoreCase = true) &&
                !YOUTUBE.equals(network, ignoreCase = true)
    }
    
    /**
     * Pairs each emission of the two sources and returns all of the first list, followed by the
     * entries of the second list that the first does not already contain, judged by Show equality.
     */
    fun unique(shows1: Observable<List<Show>>, shows2: Observable<List<Show>>): Observable<List<Show>> {
        return Observable.zip(shows1, shows2) { show1, show2 ->
            val combined = mutableListOf<Show>()
            combined.addAll(show1)
            val distinct = mutableListOf<Show>()
            show2.forEach { show -> if (!combined.contains(show)) distinct.add(show) }
            distinct.forEach { show -> combined.add(show) }
            return@zip combined
        }
    }
    
    /**
     * Returns all of the tags of the shows.
     * @param shows the shows to get the tags from.
     * @return all of the tags.
     */
    fun showTags(shows: Collection<Show>): Observable<List<ShowTag>> {
        // Each show's tags become one list, and reduce concatenates those lists starting from an
        // empty list, so an empty collection emits a single empty list.
        return Observable.from(shows)
            .flatMap<List<ShowTag>> { show -> Observable.from(getShowTags(show)).toList() }
            .reduce<List<ShowTag>>(emptyList()) { showTag1, showTag2 ->
                val showTags = mutableListOf<ShowTag>()
                showTags.addAll(showTag1)
                showTags.addAll(showTag2)
                return@reduce showTags }
    }
    
    private const val WEEKDAYS = "Weekdays"
    private const val WEEKENDS = "Weekends"
    private const val DAILY = "Daily"
    private const val AMAZON = "Amazon"
    private const val NETFLIX = "Netflix"
    private const val CRACKLE = "Crackle"
    private const val YAHOO = "Yahoo"
    private const val HULU = "Hulu"
    private const val YOUTUBE = "YouTube"
}
