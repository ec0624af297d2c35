/*
 * Tag-selection view that routes checkbox changes and newly created tags to its injected
 * presenter, which stores the chosen tag ids. The presenter is injected during construction, so
 * load and the tag callbacks can run any time after that.
 */
package com.cyvivia.calendarsync

import android.content.Context

import com.cyvivia.R
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Tag
import com.cyvivia.extensions.getString
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.tagselection.TagSelectionContainer

import javax.inject.Inject

class CalendarSyncTagSelectionContainer(context: Context) : TagSelectionContainer(context) {

    @Inject override lateinit var presenter: CalendarSyncTagSelectionPresenter

    init {
        // Must run in init, before any override touches the lateinit presenter, or that access
        // would throw.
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
        // Models without a tag are ignored.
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
        // Reloading rebuilds the list so the new tag appears, marked selected.
        presenter.loadTags()
    }
}
