/*
 * Fetches all tags once, lets a subclass turn them into view models with per-tag state through
 * map, and reports the result or the error to the attached view. Each load cancels the previous
 * subscription first, so only the latest load reports; detach also cancels it and drops the view.
 * Results are lost while no view is attached.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITagSelectionView
import rx.Observable
import rx.subscriptions.CompositeSubscription

abstract class TagSelectionPresenter(private val getTags: GetTags) {
    private var view: ITagSelectionView? = null
    /**
     * Holds only the current load subscription and is replaced on every load.
     */
    protected var subscriptions: CompositeSubscription? = null

    protected abstract fun map(tags: List<Tag>): Observable<List<TagItemViewModel>>

    protected fun load() {
        unsubscribe()

        // first() takes one emission of tags; flatMap then emits whatever the subclass's map
        // produces for them.
        subscriptions = CompositeSubscription(getTags.execute().first().flatMap { tags ->
            return@flatMap map(tags)
        }.subscribe({ tagsWithState ->
            view?.loadFinished(tagsWithState)
        }, { throwable ->
            view?.loadError(throwable)
        }))
    }

    open fun attach(view: ITagSelectionView) {
        this.view = view
    }

    open fun detach() {
        unsubscribe()
        this.view = null
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
