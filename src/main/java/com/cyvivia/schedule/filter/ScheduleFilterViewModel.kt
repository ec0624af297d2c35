/*
 * Holds mutable schedule filter settings: tag filters, watched and hidden toggles, and pastDays
 * and futureDays, both defaulting to 90.
 */
package com.cyvivia.schedule.filter

import com.cyvivia.model.ShowFilter

data class ScheduleFilterViewModel(
    var tags: List<ShowFilter.TagFilter> = emptyList(),
    var includeWatched: Boolean = false,
    var includeHidden: Boolean = false,
    var pastDays: Int = 90,
    var futureDays: Int = 90,
)
