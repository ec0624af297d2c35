/*
 * Adapts a show for the user's list: it is hidden when the show's showsEnabled flag is off, and
 * its captions give the next episode's title and relative time, or fallback strings when there is
 * no next episode.
 */
package com.cyvivia.shows.user

import com.cyvivia.R
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.extensions.string
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.shows.DefaultShowItemViewModel

class UserShowItemViewModel constructor(show: Show) :
    DefaultShowItemViewModel(show) {

    /**
     * Computed once at construction, while both captions are recomputed on every read.
     */
    override val hidden: Boolean = !show.showsEnabled

    override val caption1
        get() = show.nextEpisode?.let { EpisodeDisplayUtils.getFormattedEpisodeTitle(it, 0) }
            ?: string(R.string.empty_no_more_episodes)

    override val caption2
        get() = show.nextEpisode?.let { EpisodeDisplayUtils.getEpisodeRelativeTime(it) }
            ?: string(R.string.empty_next_episode)

}
