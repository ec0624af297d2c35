/*
 * View contract that receives schedule item lists and callbacks when an episode's watched state
 * changes.
 */
package com.cyvivia.schedule

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Episode

interface IScheduleView : IView<List<IScheduleItem>> {
    fun onEpisodeMarkedWatched(episode: Episode)
    fun onEpisodeMarkedUnwatched(episode: Episode)
}
