/*
 * Wraps one or more episodes that air at one time as an observable row for data binding, exposing
 * titles, poster, air-date labels and watched counts. The show-level fields come from the first
 * episode. When an episode-number format preference is given, the constructor both subscribes to
 * its changes and reads its current value, and each change re-notifies the format and title
 * bindings. Callers should call unsubscribe when the row is dropped, to release that subscription.
 * Equality and hashing use only the show id and air time, and a shared comparator orders rows by
 * air time.
 */
package com.cyvivia.schedule

import android.text.format.DateUtils
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import com.f2prateek.rx.preferences.Preference
import com.cyvivia.BR
import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.extensions.applicationContext
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import java.util.Calendar
import java.util.Comparator
import java.util.Date
import java.util.Locale
import rx.Subscription

class ScheduleItemViewModel(val episodes: List<Episode> = ArrayList(), val airDateTime: Date? = null,
                            episodeNumberFormatObservable: Preference<String>? = null)
  : BaseObservable(), IScheduleItem {
  /**
   * The episodes list must not be empty, because these initializers read episodes[0].
   */
  val showId = episodes[0].seriesId
  val scheduleEnabled = episodes[0].showScheduleEnabled
  val episode = episodes[0]
  val isWatched = episodes[0].watched
  val totalEpisodes = episodes.size
  @get:Bindable
  var episodeFormat: Int = 0
    set(episodeFormat) {
      field = episodeFormat
      // The properties that depend on the episode format
      notifyPropertyChanged(BR.episodeFormat)
      notifyPropertyChanged(BR.episodeTitle)
    }
  var isChanged: Boolean = false
  var isDateVisible: Boolean = false
  var isMonthVisible: Boolean = false
  val isGrouped: Boolean
  private val episodeNumberFormatSubscription: Subscription?
  private val now: Date
  var isExpanded: Boolean = false
  var totalWatchedEpisodes: Int = 0

  init {
    // Each emitted preference string is parsed with toInt and assigned to episodeFormat, so the
    // setter's notifications fire for every change.
    episodeNumberFormatSubscription = episodeNumberFormatObservable?.asObservable()
        ?.map { it.toInt() }
        ?.subscribe({ episodeFormat = it })

    now = Date()

    // The current value is read at once so the format is set before any emission arrives; with no
    // preference given the format stays 0.
    episodeFormat = if (episodeNumberFormatObservable != null) episodeNumberFormatObservable.get()!!.toInt() else 0

    // A single-episode row is never grouped and is kept collapsed.
    isGrouped = totalEpisodes > 1
    if (!isGrouped) {
      this.isExpanded = false
    }

    // For example, three episodes with two watched gives 2.
    totalWatchedEpisodes = episodes.count { it.watched }
  }

  /**
   * A grouped row shows a plural count string instead of a title, so only single-episode rows
   * depend on episodeFormat.
   */
  @Bindable fun getEpisodeTitle() =
      if (episodes.size > 1) applicationContext.resources.getQuantityString(R.plurals.num_episodes, episodes.size, episodes.size)
      else EpisodeDisplayUtils.getFormattedEpisodeTitle(episodes[0], episodeFormat)

  @Bindable fun getShowTitle() = episode.showTitle

  @Bindable fun getShowPosterUrl() = episode.showPosterUrl

  @Bindable fun getAirsDescription() = EpisodeDisplayUtils.getAirsDescription(applicationContext,
      episode, episode.showNetwork)

  @get:Bindable
  val relativeDateTime: String?
    get() = DateUtils.getRelativeTimeSpanString(airDateTime?.time ?: 0, System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS, DateUtils.FORMAT_ABBREV_ALL).toString()

  /**
   * Returns the day of the month in the default time zone, so an air date on the 5th gives "5".
   */
  @Bindable fun getDayIntString(): String? {
    val calendar = Calendar.getInstance()
    calendar.time = airDateTime
    return calendar.get(Calendar.DAY_OF_MONTH).toString()
  }

  @Bindable fun getDay(): String? = DateUtils.formatDateTime(applicationContext, airDateTime?.time ?: 0, DateUtils.FORMAT_SHOW_WEEKDAY or DateUtils.FORMAT_ABBREV_WEEKDAY)

  @Bindable fun getMonth(): String? {
    val calendar = Calendar.getInstance()
    calendar.time = airDateTime
    return calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())
  }

  /**
   * The comparison uses `now`, which is captured at construction, so a long-lived row keeps its
   * original answer; a null air time gives false.
   */
  val isToday: Boolean
    get() = airDateTime?.let { com.cyvivia.core.utils.DateUtils.isSameDay(it, now) } ?: false

  val isInPast: Boolean
    get() =
      airDateTime?.before(now) ?: false

  fun unsubscribe() {
    episodeNumberFormatSubscription?.unsubscribe()
  }

  override fun equals(o: Any?): Boolean {
    if (this === o)
      return true
    if (o !is ScheduleItemViewModel)
      return false

    // Equality is checked on the show id and air date/time
    return showId == o.showId && airDateTime == o.airDateTime
  }

  override fun hashCode(): Int {
    // The Long show id is folded into an Int by xoring its high and low 32 bits, and only fields
    // used by equals are hashed.
    return 31 * (airDateTime?.hashCode() ?: 0) + (showId xor showId.ushr(32)).toInt()
  }

  private class AirDateTimeAscending : Comparator<ScheduleItemViewModel> {
    override fun compare(lhs: ScheduleItemViewModel, rhs: ScheduleItemViewModel): Int {
      // When both air times are set they decide the order, and ties fall back to the show sort
      // title; if either air time or either title is null, the result is -1.
      val result = if (lhs.airDateTime != null && rhs.airDateTime != null) lhs.airDateTime!!.compareTo(rhs.airDateTime!!) else -1
      if (result == 0) {
        return if (lhs.episode?.showSortTitle != null && rhs.episode?.showSortTitle != null)
          (lhs.episode!!.showSortTitle!!.compareTo(rhs.episode!!.showSortTitle!!))
        else
          -1
      }
      return result
    }
  }

  companion object {
    var AIR_DATE_TIME_ASC: Comparator<ScheduleItemViewModel> = AirDateTimeAscending()
  }
}
