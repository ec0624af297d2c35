/*
 * Carries the show, its episodes and whether the pager smooth-scrolls to the selected one.
 */
package com.cyvivia.episodecardpager

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show

data class EpisodeCardPagerViewModel(
        var show: Show? = null,
        var episodes: List<Episode> = emptyList(),
        var smoothScrollToSelected: Boolean = false
)
