/*
 * Ties a tag selection container to one episode. setEpisode stores the episode, builds the title
 * and asks the presenter to load tags. After that, each select, unselect or create becomes a
 * presenter add or remove call plus an analytics event.
 */
package com.cyvivia.tagselection

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.util.EpisodeDisplayUtils
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

class EpisodeTagSelectionContainer(context: Context) : TagSelectionContainer(context), IEpisodeTagsView {

  @Inject
  override lateinit var presenter: EpisodeTagsPresenter

  @Inject
  lateinit var analytics: AnalyticsManager

  @Inject
  lateinit var userPreferences: UserPreferences

  private var episode: Episode? = null

  init {
    // Fills presenter, analytics and userPreferences, which must happen before setEpisode or any
    // tag callback uses them.
    TVSFApplication.component().inject(this)
  }

  fun setEpisode(episode: Episode) {
    this.episode = episode
    title = "${EpisodeDisplayUtils.getFormattedEpisodeNumber(episode, userPreferences.episodeNumberFormat)} ${episode.title}"

    presenter.loadTags(episode)
  }

  override fun tagSelected(model: TagItemViewModel) {
    model.tag?.let {
      addTagToEpisode(it)
    }
  }

  override fun tagUnselected(model: TagItemViewModel) {
    // Until setEpisode runs, episode is null and selection changes are silently dropped.
    episode?.let { episode ->
      presenter.removeEpisodeTag(episode.id, model.tagId)
      model.tag?.let {
        analytics.logEpisodeTagRemoved(episode.id, it)
      }
    }
  }

  override fun tagCreated(tag: Tag) {
    addTagToEpisode(tag)
  }

  /**
   * Selecting and creating both come through here, so both paths log the same added event.
   */
  override fun addTagToEpisode(tag: Tag) {
    episode?.let { episode ->
      presenter.addEpisodeTag(episode.id, tag.id)
      analytics.logEpisodeTagAdded(episode.id, tag)
    }
  }

  override fun onEpisodeTagAdded() {
    // do nothing
  }
}
