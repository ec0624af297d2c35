/*
 * View for tagging a single show: it gets its analytics and presenter through injection, and
 * setShow sets the title and starts loading that show's tags. Selecting a tag or creating a new
 * one adds it to the show, and unselecting removes it. Each change is sent to the presenter and
 * logged to analytics.
 */
package com.cyvivia.tagselection

import android.content.Context

import com.cyvivia.TVSFApplication
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.tags.TagItemViewModel

import javax.inject.Inject

import timber.log.Timber

class ShowTagsSelectionContainer(context: Context) : TagSelectionContainer(context), IShowTagsView {

    @Inject
    lateinit var analytics: AnalyticsManager
    @Inject
    override lateinit var presenter: ShowTagsPresenter

    private var show: Show? = null

    init {
        // Injection runs in init, so analytics and presenter are set before setShow or any tag
        // callback uses them.
        TVSFApplication.component().inject(this)
    }

    fun setShow(show: Show) {
        this.show = show
        title = show.title
        presenter.load(show)
    }

    override fun tagSelected(model: TagItemViewModel) {
        // Rows without a Tag object are ignored.
        model.tag?.let { addTagToShow(it) }
    }

    override fun tagUnselected(model: TagItemViewModel) {
        // If no show has been set, the unselect is ignored and nothing is logged.
        this.show?.let {
            presenter.removeShowTag(it, model.tagId)
            // Logged right after the request is made, without waiting for the removal to succeed.
            model.tag?.let { tag -> analytics.logShowTagRemoved(it.id, tag) }
        }
    }

    override fun tagCreated(tag: Tag) {
        this.addTagToShow(tag)
    }

    override fun onTagAdded() {
        // Do Nothing
    }

    override fun loadError(error: Throwable) {
        Timber.e(error, "An error occurred while loading show tags.")
    }

    override fun addTagToShow(tag: Tag) {
        // The add and its analytics event are skipped when no show is set; the event is logged
        // whether or not the add succeeds.
        show?.let {
            presenter.addShowTag(it, tag.id)
            analytics.logShowTagAdded(it.id, tag)
        }
    }
}
