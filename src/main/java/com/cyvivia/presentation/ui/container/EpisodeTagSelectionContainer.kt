/*
 * A tag-selection view tied to one episode that turns selection changes into presenter calls plus
 * analytics events. setEpisode records the episode and loads its tags. Selecting or creating a tag
 * adds it to the episode, and unselecting removes it. When the presenter reports that a tag was
 * added, the tags are reloaded. Every action is a no-op until setEpisode has run.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.EpisodeTagsPresenter
import com.cyvivia.presentation.view.IEpisodeTagsView
import javax.inject.Inject

class EpisodeTagSelectionContainer(
        context: Context
) : TagSelectionContainer(context), IEpisodeTagsView {

    @Inject lateinit var presenter: EpisodeTagsPresenter
    @Inject lateinit var analytics: AnalyticsManager

    private var episode: Episode? = null

    init {
        TVSFApplication.component().inject(this)
    }

    fun setEpisode(episode: Episode) {
        this.episode = episode
        presenter.loadTags(episode)
    }

    override fun tagSelected(model: TagItemViewModel) {
        // A model with no tag is ignored.
        model.tag?.let { addTagToEpisode(it) }
    }

    override fun tagUnselected(model: TagItemViewModel) {
        episode?.let {
            // Removal uses tagId, but the analytics event is only sent when the model also carries
            // its Tag.
            presenter.removeEpisodeTag(it.id, model.tagId)

            model.tag?.let { tag ->
                analytics.logEpisodeTagRemoved(it.id, tag)
            }
        }
    }

    /**
     * A newly created tag is attached to the episode right away.
     */
    override fun tagCreated(tag: Tag) {
        addTagToEpisode(tag)
    }

    override fun addTagToEpisode(tag: Tag) {
        episode?.let {
            presenter.addEpisodeTag(it.id, tag.id)
            analytics.logEpisodeTagAdded(it.id, tag)
        }
    }

    override fun onEpisodeTagAdded() {
        // Reloading refreshes the list so it includes the tag that was just added.
        episode?.let { presenter.loadTags(it) }
    }
}
