/*
 * Stateless helpers that turn Episode data into display text, tag lists and aggregate counts.
 * Episode ids are dot-separated strings read by position, and tag strings are split into
 * EpisodeTag objects, which episodeTags streams over a whole collection with RxJava. The
 * formatting methods build season/episode labels, air-time descriptions and relative dates from
 * the episode's adjusted air date. Two counting methods tally watched, unwatched, upcoming and
 * special episodes, either per season or for a whole show, and their flags decide which of these
 * enter the main totals.
 */
package com.cyvivia.presentation.util

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.text.format.DateFormat
import android.text.format.DateUtils
import com.cyvivia.R
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.EpisodeTag
import com.cyvivia.data.api.model.ShowEpisodeCounts
import com.cyvivia.presentation.model.SeasonEpisodesViewModel
import java.util.Calendar
import rx.Observable

object EpisodeUtils {

  /**
   * Format codes for getFormattedEpisodeNumber; any value other than LOWER or UPPER falls back to
   * the "x" style, so EPISODE_FORMAT_X is never compared explicitly.
   */
  val EPISODE_FORMAT_X = 1
  val EPISODE_FORMAT_LOWER = 2
  val EPISODE_FORMAT_UPPER = 3

  /**
   * Positions of the parts in a dot-separated episode id such as 73033.1.11.
   */
  private val SERIES_ID = 0
  private val SEASON_NUM = 1
  private val EPISODE_NUM = 2

  private val HTTP_PROTOCOL_CONNECT = "http://"
  private val HTTPS_PROTOCOL_CONNECT = "https://"

  /**
   * Shared empty result for episodes whose tags field is null.
   */
  private val NO_TAGS = arrayOf<EpisodeTag>()

  /**
   * e.g. 73033.1.11 = 73033
   */
  fun getSeriesIdFromEpisodeId(episodeId: String) = getNumberFromEpisodeId(episodeId, SERIES_ID)

  /**
   * e.g. 73033.1.11 = 1
   */
  fun getSeasonNumFromEpisodeId(episodeId: String) = getNumberFromEpisodeId(episodeId, SEASON_NUM).toInt()

  /**
   * e.g. 73033.1.11 = 11
   */
  fun getEpisodeNumFromEpisodeId(episodeId: String) = getNumberFromEpisodeId(episodeId, EPISODE_NUM).toInt()

  /**
   * A null id gives "0". Only the episode-number lookup checks the part count: "73033.1" or
   * "73033.1.11.2" asked for EPISODE_NUM gives "0", while the other positions index the split list
   * directly, so an id with too few parts throws there.
   */
  private fun getNumberFromEpisodeId(episodeId: String?, parameter: Int): String {
    if (episodeId == null) return "0"
    val matches = episodeId.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
    return if (matches.size != 3 && parameter == EPISODE_NUM) "0" else matches[parameter]
  }

  /**
   * Tags may be delimited by pipes or commas.
   */
  fun getEpisodeTags(episode: Episode): Array<EpisodeTag> {
    val tags = episode.tags ?: return NO_TAGS
    val tagValues = tags.split("[\\|,]".toRegex()).dropLastWhile { it.isEmpty() }
    // Each piece is parsed with toLong, so a non-numeric or empty inner piece such as the middle
    // of "1,,2" throws NumberFormatException; "12|34,5" yields three tags, 12, 34 and 5, each tied
    // to the episode id.
    return tagValues.map { EpisodeTag(it.toLong(), episode.id) }.toTypedArray()
  }

  /**
   * Specials ignore the format. Season 3 episode 7 gives "s03e07" for LOWER, "S03E07" for UPPER,
   * and "3x07" otherwise, where the season is never zero-padded.
   */
  fun getFormattedEpisodeNumber(episode: Episode, format: Int): String {
    val seasonNum = episode.seasonNum
    val episodeNum = episode.episodeNum
    if (episode.isSpecial) {
      return "Special $episodeNum"
    } else if (format == EPISODE_FORMAT_LOWER) {
      return String.format("s%1\$s%2\$se%3\$s%4\$s",
          (if (seasonNum < 10) "0" else ""),
          seasonNum,
          (if (episodeNum < 10) "0" else ""),
          episodeNum)
    } else if (format == EPISODE_FORMAT_UPPER) {
      return String.format("S%1\$s%2\$sE%3\$s%4\$s",
          (if (seasonNum < 10) "0" else ""),
          seasonNum,
          (if (episodeNum < 10) "0" else ""),
          episodeNum)
    } else {
      return String.format("%1\$sx%2\$s%3\$s",
          seasonNum,
          (if (episodeNum < 10) "0" else ""),
          episodeNum)
    }
  }

  /**
   * Gives "<locale time> on <network>" only when ShowUtils allows a time for this network;
   * otherwise the network is returned unchanged, which may be null.
   */
  fun getAirsDescription(context: Context, episode: Episode, network: String?): String? {
    val airsDescriptionBuilder = StringBuilder()
    if (ShowUtils.shouldShowTimeForNetwork(network)) {
      airsDescriptionBuilder.append(DateFormat.getTimeFormat(context).format(episode.adjustedAirDate.time))
          .append(" ")
          .append(context.getString(R.string.on))
          .append(" ")
          .append(network)
    } else {
      return network
    }
    return airsDescriptionBuilder.toString()
  }

  fun getEpisodeRelativeTime(episode: Episode): String {
    val adjustedAirDate = episode.adjustedAirDate

    // The window runs from CalendarUtils.dayEnd() plus one day to dayEnd() plus six days; dates
    // outside it get a span relative to now at minute resolution, and dates inside it get the full
    // weekday name.
    val startOfToday = CalendarUtils.dayEnd()
    startOfToday.add(Calendar.DAY_OF_YEAR, 1)

    val startOfNextWeek = CalendarUtils.dayEnd()
    startOfNextWeek.add(Calendar.DAY_OF_YEAR, 6)

    // Within the coming week show the weekday name, otherwise a relative time span
    if (adjustedAirDate.before(startOfToday.time) || adjustedAirDate.after(startOfNextWeek.time)) {
      return DateUtils.getRelativeTimeSpanString(
          adjustedAirDate.time,
          System.currentTimeMillis(),
          DateUtils.MINUTE_IN_MILLIS,
          DateUtils.FORMAT_ABBREV_ALL).toString()
    } else {
      return DateFormat.format("EEEE", adjustedAirDate.time).toString()
    }
  }

  /**
   * The tags of all episodes are gathered into one list.
   */
  fun episodeTags(episodes: Collection<Episode>): Observable<List<EpisodeTag>> {
    // Emits one list after every episode has been expanded; an empty collection yields one empty
    // list.
    return Observable.from(episodes)
        .flatMap { Observable.from(getEpisodeTags(it)) }
        .toList()
  }

  /**
   * Groups by season number, creating each view model on its season's first episode. Upcoming
   * episodes always raise totalUpcoming but reach the episode and watched counts only with
   * includeUpcoming: a season with one aired watched episode and one upcoming one, with the flag
   * false, ends with totalEpisodes 1, totalWatched 1, totalUpcoming 1. The result follows HashMap
   * order, not season order.
   */
  fun episodesToSeasonEpisodes(showId: Long, episodes: List<Episode>, includeUpcoming: Boolean): List<SeasonEpisodesViewModel> {
    val seasons = HashMap<Int, SeasonEpisodesViewModel>()
    episodes.forEach { episode ->
      val season = episode.seasonNum
      val isUpcoming = episode.isUpcoming

      var seasonEpisodes = seasons[season]
      if (seasonEpisodes == null) {
        seasonEpisodes = SeasonEpisodesViewModel(showId, season)
        seasons.put(season, seasonEpisodes)
      }
      seasonEpisodes.episodes.add(episode)

      if (isUpcoming) {
        seasonEpisodes.totalUpcoming++
        if (includeUpcoming) {
          seasonEpisodes.totalEpisodes++
          if (episode.watched) seasonEpisodes.totalWatched++ else seasonEpisodes.totalUnwatched++
        }
      } else {
        seasonEpisodes.totalEpisodes++
        if (episode.watched) seasonEpisodes.totalWatched++ else seasonEpisodes.totalUnwatched++
      }
    }
    return seasons.values.toList()
  }

  /**
   * Special counters always include every special. includeSpecials filters only aired specials, so
   * with includeUpcoming true an upcoming special enters totalEpisodes even when includeSpecials
   * is false. An aired unwatched special with includeSpecials false gives totalSpecials 1 and
   * totalUnwatchedSpecials 1 but leaves totalEpisodes unchanged.
   */
  fun episodesToShowEpisodeCounts(episodes: Collection<Episode>, includeUpcoming: Boolean, includeSpecials: Boolean): ShowEpisodeCounts {
    val showEpisodeCounts = ShowEpisodeCounts()

    for (episode in episodes) {
      val isUpcoming = episode.isUpcoming
      val isSpecial = episode.isSpecial
      val isWatched = episode.watched

      if (isUpcoming) {
        showEpisodeCounts.totalUpcoming++

        if (isSpecial) {
          showEpisodeCounts.totalSpecials++
          showEpisodeCounts.totalUpcomingSpecials++
          if (isWatched) showEpisodeCounts.totalWatchedSpecials++ else showEpisodeCounts.totalUnwatchedSpecials++
        }

        if (!includeUpcoming) continue

        showEpisodeCounts.totalEpisodes++
        if (episode.watched) showEpisodeCounts.totalWatched++ else showEpisodeCounts.totalUnwatched++
      } else {
        if (isSpecial) {
          showEpisodeCounts.totalSpecials++
          if (isWatched) showEpisodeCounts.totalWatchedSpecials++ else showEpisodeCounts.totalUnwatchedSpecials++
          if (!includeSpecials) continue
        }

        showEpisodeCounts.totalEpisodes++
        if (episode.watched) showEpisodeCounts.totalWatched++ else showEpisodeCounts.totalUnwatched++
      }
    }
    return showEpisodeCounts
  }

  fun getImageUrl(imageUrl: String?): String? {
    if (imageUrl == null || TextUtils.isEmpty(imageUrl)) return ""

    var imgUrl: String = imageUrl
    val uri = Uri.parse(imgUrl)
    if (!TextUtils.isEmpty(uri.getQueryParameter("url"))) {
      imgUrl = uri.getQueryParameter("url")
    }
    if (!imgUrl.startsWith(HTTP_PROTOCOL_CONNECT) && !imgUrl.startsWith(HTTPS_PROTOCOL_CONNECT)) imgUrl = HTTP_PROTOCOL_CONNECT + imgUrl
    return imgUrl
  }

  fun getFormattedEpisodeTitle(episode: Episode, episodeNumberFormat: Int): String {
    // Number label, a space, then the title, as in "S03E07 Pilot" or "Special 2 Pilot".
    return String.format("%s %s", getFormattedEpisodeNumber(episode, episodeNumberFormat), episode.title)
  }
}
