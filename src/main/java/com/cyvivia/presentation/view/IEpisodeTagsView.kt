/*
 * A tag selection view that can also add a Tag to an episode and be told when that is done.
 */
package com.cyvivia.presentation.view

import com.cyvivia.data.api.model.Tag

interface IEpisodeTagsView : ITagSelectionView {
    fun addTagToEpisode(tag: Tag)

    fun onEpisodeTagAdded()
}
