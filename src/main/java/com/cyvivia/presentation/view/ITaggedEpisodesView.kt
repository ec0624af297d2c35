/*
 * Loads tagged episode items, and reports a Tag removed from an Episode, passing both.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.model.TaggedEpisodeItemViewModel

interface ITaggedEpisodesView : IView<List<TaggedEpisodeItemViewModel>> {
    fun onTagRemovedFromEpisode(tag: Tag, episode: Episode)
}
