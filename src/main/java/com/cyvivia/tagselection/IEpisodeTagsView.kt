/*
 * Tag selection view with callbacks for attaching tags to an episode.
 */
package com.cyvivia.tagselection

import com.cyvivia.data.api.model.Tag

interface IEpisodeTagsView : ITagSelectionView {
  fun onEpisodeTagAdded()
  fun addTagToEpisode(tag: Tag)
}
