/*
 * Presenter for editing the tags of one show. load(show) records the show and starts the base
 * class load; map then reads the show's current tags once and marks each tag row as selected when
 * the show already has it. addShowTag and removeShowTag run the matching use case and only log the
 * outcome; a successful add also notifies the attached view.
 */
package com.cyvivia.tagselection

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.ShowTag
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.AddShowTag
import com.cyvivia.domain.usecase.GetShowTagsForShow
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.RemoveShowTag
import com.cyvivia.tags.TagItemViewModel

import javax.inject.Inject

import rx.Observable

import timber.log.Timber

class ShowTagsPresenter @Inject constructor(private val getShowTagsForShow: GetShowTagsForShow,
                                            getTags: GetTags,
                                            private val addShowTag: AddShowTag,
                                            private val removeShowTag: RemoveShowTag)
    : TagSelectionPresenter(getTags) {

    /**
     * Set by load(show); map uses show!!, so load(show) must run before any load that reaches map.
     */
    private var show: Show? = null

    private var view: IShowTagsView? = null

    override fun map(tags: List<Tag>): Observable<List<TagItemViewModel>> {
        // first() takes only the first set of show tags, so the list completes once even if the
        // source keeps emitting.
        return getShowTagsForShow.execute(show!!.id)
                .first()
                .concatMap { showTags ->
                    Observable.from(tags)
                            .map {
                                TagItemViewModel(it, showHasTag(it, showTags))
                            }
                            .toSortedList { o1, o2 ->
                                o1.text.compareTo(o2.text)
                            }
                }
    }

    fun load(show: Show) {
        this.show = show
        load()
    }

    override fun attach(view: ITagSelectionView) {
        super.attach(view)
        // Throws ClassCastException if the attached view does not also implement IShowTagsView.
        this.view = view as IShowTagsView
    }

    override fun detach() {
        super.detach()
        view = null
    }

    private fun showHasTag(tag: Tag, showTags: List<ShowTag>): Boolean {
        // True when any show tag has this tag's id; for example, tag id 7 with show tags for ids 3
        // and 7 gives true.
        return showTags.any { it.tagId == tag.id }
    }

    fun addShowTag(show: Show, tagId: Long) {
        // Errors are only logged, and the view is told only when the add succeeds.
        addShowTag.execute(show.id, tagId)
                .subscribe(
                        { _ ->
                            Timber.d("Successfully added show tag.")
                            view?.onTagAdded()
                        },
                        { e ->
                            Timber.e(e, "An error occurred while adding show tag.")
                        }
                )
    }

    fun removeShowTag(show: Show, tagId: Long) {
        // Unlike the add, a successful removal sends no callback to the view.
        removeShowTag.execute(show.id, tagId)
                .subscribe(
                        { _ ->
                            Timber.d("Successfully removed show tag.")
                        },
                        { e ->
                            Timber.e(e, "An error occurred while removing show tag.")
                        }
                )
    }

}
