/*
 * Builds the tag list for one show, marking which tags that show already has, and adds or removes
 * a show's tags. load(show) stores the show and starts the base class's load, which fetches all
 * tags and passes them to map here. map takes the show's current tags once and pairs each tag with
 * whether any of them has its id. Call load(show) before any load runs, because map reads show
 * with !!.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.GetShowTagsForShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.view.IShowTagsView
import com.cyvivia.presentation.view.ITagSelectionView
import javax.inject.Inject
import rx.Observable
import timber.log.Timber

class ShowTagsPresenter @Inject constructor(
    private val getShowTagsForShow: GetShowTagsForShow,
    getTags: GetTags,
    private val addShowTag: AddShowTag,
    private val removeShowTag: RemoveShowTag) : TagSelectionPresenter(getTags) {

    private var show: Show? = null
    private var view: IShowTagsView? = null

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
        // show!! throws if load(show) has not set the show yet; first() takes one snapshot of the
        // show's tags, so map completes instead of following later changes.
        return getShowTagsForShow.execute(show!!.id).first().concatMap { showTags ->
           Observable.from(tags)
               .map { TagItemViewModel(it, showHasTag(it, showTags)) }
               .toList()
        }
    }

    fun load(show: Show) {
        this.show = show
        load()
    }

    override fun attach(view: ITagSelectionView) {
        super.attach(view)
        // The cast throws ClassCastException for any view that is not an IShowTagsView;
        // super.attach keeps the base class's own reference for load results.
        this.view = view as IShowTagsView
    }

    override fun detach() {
        super.detach()
        this.view = null
    }

    internal fun showHasTag(tag: Tag, showTags: List<ShowTag>): Boolean {
        // Matches by id, e.g. tag id 5 against show tags with tagIds [3, 5] gives true; an empty
        // list gives false.
        return showTags.any { it.tagId == tag.id }
    }

    /**
     * Add a tag to the specified show.
     */
    fun addShowTag(show: Show, tagId: Long) {
        addShowTag.execute(show.id, tagId).subscribe({
            Timber.d("Successfully added show tag.")
            // The safe call skips the callback if detach has already cleared view.
            view?.onTagAdded()
        }, {
            Timber.e(it, "An error occurred while adding show tag.")
        })
    }

    /**
     * Remove a tag from the specified show.
     */
    fun removeShowTag(show: Show, tagId: Long) {
        // Success here only logs; no view callback follows a removal.
        removeShowTag.execute(show.id, tagId).subscribe({
            Timber.d("Successfully removed show tag.")
        }, {
            Timber.e(it, "An error occurred while removing show tag.")
        })
    }
}
