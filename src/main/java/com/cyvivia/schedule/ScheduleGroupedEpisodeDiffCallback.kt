/*
 * DiffUtil callback for EpisodeAdapter's episode lists. Identity is EpisodeItemViewModel equals,
 * and a matched row counts as changed only when its formatted title or watched flag differs.
 */
package com.cyvivia.schedule

import androidx.recyclerview.widget.DiffUtil
import com.cyvivia.showoverview.EpisodeItemViewModel

/**
 * @see [EpisodeAdapter]
 */
class ScheduleGroupedEpisodeDiffCallback(val oldEpisodes: List<EpisodeItemViewModel>, val newEpisodes: List<EpisodeItemViewModel>)
    : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldEpisodes[oldItemPosition]
        val new = newEpisodes[newItemPosition]

        return old == new
    }

    override fun getOldListSize() = oldEpisodes.size

    override fun getNewListSize() = newEpisodes.size

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val old = oldEpisodes[oldItemPosition]
        val new = newEpisodes[newItemPosition]

        // No other field is compared, so a change limited to other fields leaves the row as it was
        // drawn.
        return old.formattedEpisodeTitle == new.formattedEpisodeTitle && old.isWatched == new.isWatched
    }
}
