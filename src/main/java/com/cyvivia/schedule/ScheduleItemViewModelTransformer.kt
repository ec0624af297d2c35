/*
 * Rx transformer that turns each emitted list of episodes into a sorted list of schedule rows.
 * Episodes are first filtered by the user's watched and specials preferences. With grouping on,
 * episodes that share an adjusted air date and a show id become one row keyed by that date. With
 * grouping off, each episode becomes its own row keyed by its own air time. The rows are then
 * sorted by air time and flagged to show month and date headers where these change from the row
 * before.
 */
package com.cyvivia.schedule

import com.cyvivia.core.utils.DateUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.user.UserPreferences
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import javax.inject.Inject
import rx.Observable

class ScheduleItemViewModelTransformer @Inject
constructor(private val userPreferences: UserPreferences) : Observable.Transformer<List<Episode>, List<ScheduleItemViewModel>> {

  override fun call(listObservable: Observable<List<Episode>>): Observable<List<ScheduleItemViewModel>> =
      listObservable.flatMap { items ->
        Observable.from<Episode>(items)
            .filter({ this.filter(it) })
            .toList()
            .map<List<ScheduleItemViewModel>>({ episodes ->
              if (userPreferences.groupEpisodesInSchedule()) {
                val adjustedAirDateTimeStart = ArrayList<ScheduleItemViewModel>()

                // The first pass buckets episodes by adjustedAirDate; equal Date keys share a
                // bucket, and HashMap drops the input order.
                val episodesGroupedByAdjustedAirDateTime = HashMap<Date, ArrayList<Episode>>()
                for (episode in episodes) {
                  var episodesInAdjustedAirDateTime: ArrayList<Episode>? = episodesGroupedByAdjustedAirDateTime[episode.adjustedAirDate]
                  if (episodesInAdjustedAirDateTime == null) {
                    episodesInAdjustedAirDateTime = ArrayList()
                    episodesGroupedByAdjustedAirDateTime.put(episode.adjustedAirDate, episodesInAdjustedAirDateTime)
                  }
                  episodesInAdjustedAirDateTime.add(episode)
                }

                // The second pass splits each date bucket by seriesId, so one show airing two
                // episodes at the same adjusted time ends up in one list.
                val showSchedulesByAdjustedAirDateTimeStart = HashMap<Date, HashMap<Long, ArrayList<Episode>>>()
                // Group episodes by their adjusted air date and then by the show id
                for ((key, value) in episodesGroupedByAdjustedAirDateTime) {
                  var showSchedules: HashMap<Long, ArrayList<Episode>>? = showSchedulesByAdjustedAirDateTimeStart[key]
                  if (showSchedules == null) {
                    showSchedules = HashMap()
                    showSchedulesByAdjustedAirDateTimeStart.put(key, showSchedules)
                  }

                  for (episode in value) {
                    var showEpisodes: ArrayList<Episode>? = showSchedules[episode.seriesId]
                    if (showEpisodes == null) {
                      showEpisodes = ArrayList()
                      showSchedules.put(episode.seriesId, showEpisodes)
                    }
                    showEpisodes.add(episode)
                  }
                }

                // Create a view model for each grouping
                for ((key, value1) in showSchedulesByAdjustedAirDateTimeStart) {
                  for ((_, value2) in value1) {
                    // Each row gets its own preference observable and so holds a subscription
                    // until its unsubscribe is called.
                    adjustedAirDateTimeStart.add(ScheduleItemViewModel(value2, key, userPreferences.getEpisodeNumberFormatObservable()))
                  }
                }

                adjustedAirDateTimeStart
              } else {
                val viewModels = ArrayList<ScheduleItemViewModel>(episodes.size)
                for (episode in episodes) {
                  viewModels.add(ScheduleItemViewModel(mutableListOf(episode), episode.airDateTime, userPreferences.getEpisodeNumberFormatObservable()))
                }
                viewModels
              }
            })
            .map { viewModels ->
              Collections.sort(viewModels, ScheduleItemViewModel.AIR_DATE_TIME_ASC)

              // lastMonth starts at -1 so the first dated row always shows its month; rows in
              // March, March and April show the month on the first and third row.
              var lastMonth = -1
              var i = 0
              val size = viewModels.size
              while (i < size) {
                val item = viewModels[i]

                val adjustedAirCal = GregorianCalendar.getInstance()
                val airDateTime = item.airDateTime
                if (airDateTime != null) {
                  adjustedAirCal.time = airDateTime
                  val month = adjustedAirCal.get(Calendar.MONTH)
                  if (month != lastMonth) {
                    lastMonth = month
                    item.isMonthVisible = true
                  }
                }

                // The first row always shows its date; a later row shows it only when both air
                // times are set and fall on different days.
                if (i == 0) {
                  item.isDateVisible = true
                } else {
                  val cal = viewModels[i - 1].airDateTime
                  item.isDateVisible = item.airDateTime != null && cal != null && !DateUtils.isSameDay(cal, item.airDateTime!!)
                }
                ++i
              }

              Collections.sort(viewModels, ScheduleItemViewModel.AIR_DATE_TIME_ASC)

              viewModels
            }

      }

  // Keeps an episode when watched episodes are included or it is unwatched, and when specials are
  // included or it is not a special; for example, a watched special with watched included but
  // specials excluded is dropped.
  internal fun filter(episode: Episode): Boolean {
    return (userPreferences.includeWatchedInSchedule() || !episode.watched) && (userPreferences.includeSpecials() || !episode.isSpecial)

  }
}
