/*
 * Builds display text for episodes. It produces number codes in three styles, titles prefixed with
 * that code, an airs line that can put the local air time before the network, and an air time
 * shown either as a relative span or as a weekday name. Every method reads the air time from
 * adjustedAirDate.
 */
package com.cyvivia.presentation.util

import android.content.Context
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.data.api.model.Episode
import java.util.Calendar

object EpisodeDisplayUtils {

	/**
	 * These are the format codes getFormattedEpisodeNumber accepts. Any other value falls through
	 * to the "x" style.
	 */
	var EPISODE_FORMAT_X: Int = 1
		private set
	var EPISODE_FORMAT_LOWER: Int = 2
		private set
	var EPISODE_FORMAT_UPPER: Int = 3
		private set

  fun getAirsDescription(
    context: Context,
    episode: Episode,
    network: String?
  ): String? {
    var showNetwork = network

    // The time is added only for networks that ShowDisplayUtils accepts, joined by a bullet and a
    // non-breaking space. Otherwise the network is returned unchanged, and it may be null.
    if (ShowDisplayUtils.shouldShowTimeForNetwork(showNetwork)) {
      showNetwork =
          "${DateFormat.getTimeFormat(context).format(episode.adjustedAirDate.time)}" + " \u2022${'\u00A0'}$showNetwork"
    }
    return showNetwork
  }

	fun getFormattedEpisodeNumber(episode: Episode, format: Int): String {
		val season = episode.seasonNum
		val episodeInt = episode.episodeNum

		// Specials ignore the requested format and show only the episode number.
		if (episode.isSpecial) {
			return "Special " + episodeInt
		}

		return when (format) {
			// For example, season 3, episode 7 gives s03e07 here, S03E07 below and 3x07 by
			// default. In the default style only the episode is padded, so season 12 gives 12x07.
			EPISODE_FORMAT_LOWER -> "s" + (if (season < 10) "0" else "") + season + 'e' + (if (episodeInt < 10) "0" else "") + episodeInt
			EPISODE_FORMAT_UPPER -> "S" + (if (season < 10) "0" else "") + season + 'E' + (if (episodeInt < 10) "0" else "") + episodeInt
			else -> season.toString() + 'x' + (if (episodeInt < 10) "0" else "") + episodeInt
		}
	}

  fun getFormattedEpisodeTitle(
    episode: Episode,
		episodeNumberFormat: Int
	): String {
    return String.format(
      "%s %s",
			getFormattedEpisodeNumber(episode, episodeNumberFormat),
      episode.title
		)
	}

  fun getEpisodeRelativeTime(episode: Episode): String {
		val airDate = episode.adjustedAirDate

		// The window bounds are the end of the current day plus one day and plus six days.
		val tomorrow = CalendarUtils.dayEnd()
		tomorrow.add(Calendar.DAY_OF_YEAR, 1)

		val aWeekFromNow = CalendarUtils.dayEnd()
    aWeekFromNow.add(Calendar.DAY_OF_YEAR, 6)

		// Air dates outside that window get an abbreviated relative span measured from now. Dates
		// inside it show the full weekday name.
		return if (airDate.before(tomorrow.time) || airDate.after(aWeekFromNow.time)) {
      DateUtils.getRelativeTimeSpanString(
        airDate.time,
				System.currentTimeMillis(),
				DateUtils.MINUTE_IN_MILLIS,
				DateUtils.FORMAT_ABBREV_ALL
			).toString()
    } else {
			DateFormat.format("EEEE", airDate.time).toString()
		}
	}

}
