/*
 * Shows a show's tags as chips and turns chip actions into add and remove requests for that show.
 * setShow stores the show and asks the presenter to load its tags; the list arrives through the
 * base class's loadFinished. Selecting or creating a tag adds it to the stored show, unselecting
 * removes it, and onTagAdded reloads the list. Every tag action does nothing until setShow has
 * stored a show.
 */
package com.cyvivia.presentation.ui.container

import android.content.Context
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.presenter.ShowTagsPresenter
import com.cyvivia.presentation.view.IShowTagsView
import javax.inject.Inject
import timber.log.Timber

/**
 * Container to display & interact with a Show's tags.
 */
class ShowTagsSelectionContainer(context: Context) : TagSelectionContainer(context), IShowTagsView {

    @Inject public override lateinit var presenter: ShowTagsPresenter
    @Inject lateinit var analytics: AnalyticsManager

    private var show: Show? = null

    init {
        // Injection runs at construction, so presenter is set before the base class calls attach
        // when the view joins a window.
        TVSFApplication.component().inject(this)
    }

    /**
     * Loads tags for a show.
     */
    fun setShow(show: Show) {
        this.show = show
        presenter.load(show)
    }

    override fun tagSelected(model: TagItemViewModel) {
        // A chip whose model has no tag is ignored when selected.
        val tag = model.tag ?: return

        // Treat the selection of a tag in this screen as "adding" it to the show
        addTagToShow(tag)
    }

    override fun tagUnselected(model: TagItemViewModel) {
        val show = this.show ?: return
        // Removal goes by model.tagId, so it is still requested when model.tag is null; only the
        // analytics event needs the tag.
        presenter.removeShowTag(show, model.tagId)
        model.tag?.let { tag -> analytics.logShowTagRemoved(show.id, tag) }
    }

    override fun tagCreated(tag: Tag) = addTagToShow(tag)

    override fun addTagToShow(tag: Tag) {
        val show = this.show ?: return
        presenter.addShowTag(show, tag.id)
        analytics.logShowTagAdded(show.id, tag)
    }

    /**
     * A fresh load comes back through loadFinished and replaces the whole chip list.
     */
    override fun onTagAdded() {
        // reload tags
        show?.let { presenter.load(it) }
    }

    override fun loadError(error: Throwable) = Timber.e(error, "An error occurred while loading show tags.")
}
