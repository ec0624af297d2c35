/*
 * A Gson deserializer that turns show date strings into a Date. It tries a day-month-year pattern
 * first, then month-year, then year only. Blank or unparseable input gives null.
 */
package com.cyvivia.presentation.util

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type
import java.text.ParseException
import java.util.Date
import java.util.TimeZone
import timber.log.Timber

class ShowDateJsonAdapter : JsonDeserializer<Date> {
  override fun deserialize(json: JsonElement, typeOfT: Type,
      context: JsonDeserializationContext): Date? {
    val dateString = json.asString
    return if (dateString == null || dateString.isBlank()) {
      null
    } else {
      try {
        DateUtils.parseDate(dateString, "MMM/dd/yyyy", "MMM/yyyy", "yyyy")
      } catch (pe: ParseException) {
        val timeZone = TimeZone.getDefault()
        Timber.i("TimeZone: " + timeZone.id + " - " + timeZone.displayName)
        Timber.w(pe, "An error occurred while deserializing date string [$dateString]")
        null
      }
    }
  }
}
