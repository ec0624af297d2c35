/*
 * Extension functions that turn a Show's pipe-delimited genre, start date and status into display
 * strings.
 */
package com.cyvivia.data.extensions

import android.text.format.DateFormat
import com.cyvivia.data.api.model.Show

fun Show.genreString(): String? {
  val genreString = genre
  // Blank parts are dropped, so "Drama||Comedy|" becomes "Drama, Comedy".
  return genreString?.split("|")?.filter({ !it.isBlank() })?.joinToString(", ")
}

/**
 * Unlike genreString, this keeps empty parts.
 */
fun Show.genreSet(): List<String>? = genre?.split("|")

fun Show.year(): String {
  var year = ""
  val started = started
  // A zero timestamp counts as unset and gives an empty year.
  if (started != null && started.time != 0L) {
    year = DateFormat.format("yyyy", started).toString()
  }
  return year
}

fun Show.yearStatus(): String {
  var yearStatus: String? = year()

  if (yearStatus.isNullOrEmpty()) {
    yearStatus = status
  } else if (!status.isNullOrEmpty()) {
    // Joins with a bullet and a non-breaking space, e.g. "2010 • Ended".
    yearStatus += " \u2022\u00A0" + status
  }

  return yearStatus ?: ""
}
