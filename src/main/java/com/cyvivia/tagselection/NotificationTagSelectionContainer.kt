/*
 * Tag selection container for notification tags. Selecting or creating a tag calls addTag and
 * unselecting calls removeTag. The title is set when the view attaches to a window.
 */
package com.cyvivia.tagselection

import android.content.Context

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.extensions.getString
import com.cyvivia.tags.TagItemViewModel

import javax.inject.Inject

class NotificationTagSelectionContainer(context: Context) : TagSelectionContainer(context) {

  @Inject
  override lateinit var presenter: NotificationTagSelectionPresenter

  init {
    // Fills presenter, which load and every tag callback rely on.
    TVSFApplication.component().inject(this)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()

    title = getString(R.string.settings_episode_notification_show_tags)
  }

  fun load() {
    presenter.loadTags()
  }

  override fun tagSelected(model: TagItemViewModel) {
    model.tag?.let {
      presenter.addTag(it)
    }
  }

  override fun tagUnselected(model: TagItemViewModel) {
    model.tag?.let {
      presenter.removeTag(it)
    }
  }

  override fun tagCreated(tag: Tag) {
    presenter.addTag(tag)
    // Reloads the list so it includes the newly created tag.
    presenter.loadTags()
  }
}
