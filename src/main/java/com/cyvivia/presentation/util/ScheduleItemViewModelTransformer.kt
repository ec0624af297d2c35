/*
 * Turns each emitted list of episodes into schedule rows that are sorted by air time and marked
 * for headers. Episodes are first filtered by the watched and specials preferences. When grouping
 * is on, all episodes of one series that share an adjusted air date collapse into one row;
 * otherwise each episode becomes its own row at its own air time. The rows are then sorted
 * ascending, and each row is flagged to show a month header when a new month begins and a date
 * header when a new day begins.
 */
package com.cyvivia.presentation.util

import android.annotation.SuppressLint
import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.model.ScheduleItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.GregorianCalendar
import java.util.HashMap
import javax.inject.Inject
import rx.Observable

@SuppressLint("UseSparseArrays") class ScheduleItemViewModelTransformer @Inject
constructor(private val userPreferences: UserPreferences) :
    Observable.Transformer<List<Episode>, List<ScheduleItemViewModel>> {

    override fun call(
        listObservable: Observable<List<Episode>>): Observable<List<ScheduleItemViewModel>> {
        return listObservable
            .flatMap { episodeList ->
                Observable.from(episodeList)
                    .filter { show -> filter(show) }
                    .toList()
                    .map { list ->
                        val scheduleItemViewModelList: MutableList<ScheduleItemViewModel>
                        // Grouping works in two levels, by adjusted air date and then by series
                        // id, so each distinct date and series pair yields exactly one row. For
                        // example, three episodes of series 7 and one of series 9 on the same date
                        // give two rows.
                        if (userPreferences.groupEpisodesInSchedule()) {
                            scheduleItemViewModelList = ArrayList()
                            val episodeMap = HashMap<Date, MutableList<Episode>>()
                            for (episode in list) {
                                var episodes: MutableList<Episode>? = episodeMap[episode.adjustedAirDate]
                                if (episodes == null) {
                                    episodes = ArrayList()
                                    episodeMap[episode.adjustedAirDate] = episodes
                                }
                                episodes.add(episode)
                            }
                            // The keys of episodeMap are already distinct, so each date always
                            // gets a new inner map here, and the null check only serves to create
                            // it.
                            val scheduleMapMap = HashMap<Date, HashMap<Long, MutableList<Episode>>>()
                            for ((airDateTime, value) in episodeMap) {
                                var hashMap: HashMap<Long, MutableList<Episode>>? = scheduleMapMap[airDateTime]
                                if (hashMap == null) {
                                    hashMap = HashMap()
                                    scheduleMapMap[airDateTime] = hashMap
                                }
                                for (episode in value) {
                                    var mapValue: MutableList<Episode>? = hashMap[episode.seriesId]
                                    if (mapValue == null) {
                                        mapValue = ArrayList()
                                        hashMap[episode.seriesId] = mapValue
                                    }
                                    mapValue.add(episode)
                                }
                            }
                            // A grouped row takes the adjusted air date key as its time, not the
                            // airDateTime of any of its episodes. HashMap iteration order is
                            // arbitrary, and the sort that follows sets the final order.
                            scheduleItemViewModelList.addAll(scheduleMapMap.flatMap { scheduleMapMap ->
                                scheduleMapMap.value.map { ScheduleItemViewModel.create(it.value, scheduleMapMap.key, userPreferences.getEpisodeNumberFormatObservable()) }
                            })
                        } else {
                            // This returns from the map lambda directly, so
                            // scheduleItemViewModelList stays unassigned on this path.
                            return@map list.mapTo(ArrayList()) { episode ->
                                ScheduleItemViewModel.create(mutableListOf(episode),
                                    episode.airDateTime,
                                    userPreferences.getEpisodeNumberFormatObservable())
                            }
                        }

                        scheduleItemViewModelList
                    }
                    .map { list ->
                        Collections.sort(list, ScheduleItemViewModel.AIR_DATE_TIME_ASC)

                        // The value -1 is never a Calendar.MONTH value (0 to 11), so the first row
                        // that has an air time always shows the month header.
                        var currentMonth = -1
                        for (i in list.indices) {
                            val scheduleItem = list[i]
                            val instance = GregorianCalendar.getInstance()
                            val airDateTime = scheduleItem.airDateTime
                            // A row with no air time neither shows a month header nor changes
                            // currentMonth.
                            if (airDateTime != null) {
                                instance.time = airDateTime
                                val month = instance.get(Calendar.MONTH)

                                if (month != currentMonth) {
                                    currentMonth = month
                                    scheduleItem.monthVisible = true
                                }
                            }

                            // The first row always shows its date. A later row shows it only when
                            // both its own time and the previous row's time are non-null and fall
                            // on different days. A null on either side hides the date.
                            if (i == 0) {
                                scheduleItem.dateVisible = true
                            } else {
                                val previousItemDate = list[i - 1].airDateTime
                                val currentItemDate = scheduleItem.airDateTime
                                scheduleItem.dateVisible =
                                    previousItemDate != null && currentItemDate != null && !DateUtils.isSameDay(
                                        previousItemDate, currentItemDate)
                            }
                        }
                        Collections.sort(list, ScheduleItemViewModel.AIR_DATE_TIME_ASC)

                        list
                    }
            }
    }

    // An episode is kept only when both checks pass: a watched episode needs
    // includeWatchedInSchedule, and a special needs includeSpecials.
    private fun filter(episode: Episode): Boolean {
        return (userPreferences.includeWatchedInSchedule() || !episode.watched)
                && (userPreferences.includeSpecials() || !episode.isSpecial)
    }
}
