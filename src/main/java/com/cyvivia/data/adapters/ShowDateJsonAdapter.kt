/*
 * Reads a show date from a JSON string. It returns null for blank text, or for text DateUtils
 * cannot parse under any of the given patterns. A single bad date then leaves the field null
 * rather than failing the whole show.
 */
package com.cyvivia.data.adapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.cyvivia.core.utils.DateUtils
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

class ShowDateJsonAdapter : JsonDeserializer<Date> {
    @Throws(JsonParseException::class)
    override fun deserialize(json: JsonElement, typeOfT: Type,
                             context: JsonDeserializationContext): Date? {

        val dateString = json.asString
        // A blank string yields null before any parsing is tried.
        if (dateString.isNullOrBlank())
            return null

        return try {
            // The patterns run from month, day and year down to month and year, then year alone.
            DateUtils.parseDate(dateString, "MMM/dd/yyyy", "MMM/yyyy", "yyyy")
        } catch (e: ParseException) {
            // On failure, the default zone id and name are logged before the warning, so the
            // device's zone settings appear alongside the bad string.
            val defaultZone = TimeZone.getDefault()
            Timber.i("TimeZone: " + defaultZone.id + " - " + defaultZone.displayName)
            Timber.w(e, "An error occurred while deserializing date string [$dateString]")
            null
        }

    }
}
