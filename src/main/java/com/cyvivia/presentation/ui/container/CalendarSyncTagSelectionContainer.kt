/*
 * Relays choices from the shared tag-selection UI to a calendar-sync presenter: selecting or
 * creating a tag adds it, unselecting removes it, and creating a tag or calling load() reloads the
 * list.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.CalendarSyncTagSelectionPresenter

import javax.inject.Inject

class CalendarSyncTagSelectionContainer(context: Context) : TagSelectionContainer(context) {
    @Inject lateinit var presenter: CalendarSyncTagSelectionPresenter

    init {
        TVSFApplication.component().inject(this)
    }

    override fun tagCreated(tag: Tag) {
        presenter.addTag(tag)
        // The reload runs after the add, so the fetched list includes the new tag.
        presenter.loadTags()
    }

    override fun tagSelected(model: TagItemViewModel) {
        // Items that carry no tag are ignored.
        model.tag?.let { presenter.addTag(it) }
    }

    override fun tagUnselected(model: TagItemViewModel) {
        model.tag?.let { presenter.removeTag(it) }
    }

    fun load() {
        presenter.loadTags()
    }
}
