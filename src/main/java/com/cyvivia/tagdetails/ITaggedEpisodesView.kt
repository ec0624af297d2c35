/*
 * Screen contract fed a list of tagged-episode items, told when an episode loses a tag.
 */
package com.cyvivia.tagdetails

import com.cyvivia.base.view.IView
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag

interface ITaggedEpisodesView : IView<List<TaggedEpisodeItemViewModel>> {

  fun onTagRemovedFromEpisode(tag: Tag, episode: Episode)
}
