/*
 * Loads schedule items as a list, and reports an Episode that has been marked watched or
 * unwatched.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Episode
import com.cyvivia.presentation.model.ScheduleItemViewModel

interface IScheduleView : IView<List<ScheduleItemViewModel>> {
    fun onEpisodeMarkedWatched(episode: Episode)

    fun onEpisodeMarkedUnwatched(episode: Episode)
}
