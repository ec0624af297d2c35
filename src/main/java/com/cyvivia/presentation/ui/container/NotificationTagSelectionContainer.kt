/*
 * Forwards the user's tag choices for notifications to an injected presenter. The container
 * injects itself in init, so the presenter is ready before any callback fires, and load() must be
 * called to ask it for tags. Selecting or unselecting an item adds or removes the item's tag, and
 * a newly created tag is added and then followed by a reload.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.NotificationTagSelectionPresenter

import javax.inject.Inject

class NotificationTagSelectionContainer(context: Context) :
        TagSelectionContainer(context) {

  @Inject lateinit var presenter: NotificationTagSelectionPresenter

  init {
    TVSFApplication.component().inject(this)
  }

  fun load() {
    presenter.loadTags()
  }

  override fun tagSelected(model: TagItemViewModel) {
    // Items whose tag is null are ignored, both here and on unselect.
    model.tag?.let { presenter.addTag(it) }
  }

  override fun tagUnselected(model: TagItemViewModel) {
    model.tag?.let { presenter.removeTag(it) }
  }

  override fun tagCreated(tag: Tag) {
    presenter.addTag(tag)
    // The add is issued before the reload, so the reload is requested after the new tag was handed
    // to the presenter.
    presenter.loadTags()
  }
}
