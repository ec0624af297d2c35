/*
 * Fetches tags once, lets subclasses turn them into item view models, and sends the result or
 * error to the attached view. Only one load is live at a time.
 */
package com.cyvivia.tagselection

import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import rx.Observable
import rx.subscriptions.CompositeSubscription

abstract class TagSelectionPresenter(private val getTags: GetTags) {

    private var view: ITagSelectionView? = null
    protected var subscriptions: CompositeSubscription? = null

    protected abstract fun map(tags: List<Tag>): Observable<List<TagItemViewModel>>

    protected fun load() {
        // Any earlier load is cancelled, so a stale result can't overwrite a newer one.
        unsubscribe()

        // Results arriving after detach are lost, because detach unsubscribes and the view is then
        // null.
        subscriptions = CompositeSubscription(
            getTags.execute()
                .first()
                .flatMap { map(it) }
                .subscribe(
                    { view?.loadFinished(it) },
                    { view?.loadError(it) }
                )
        )
    }

    open fun attach(view: ITagSelectionView) {
        this.view = view
    }

    open fun detach() {
        unsubscribe()
        view = null
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
