/*
 * Loads all tags, pairs each with whether user preferences include it in the to-do list, and
 * passes the list to the attached view. attach creates the subscription container that loadTags
 * adds to, so a loadTags call before any attach does nothing, not even the tag query. detach
 * releases the subscriptions and drops the view.
 */
package com.cyvivia.todo

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ToDoFilterPresenter @Inject constructor(
        private val userPreferences: UserPreferences,
        private val getTags: GetTags) : IPresenter<IToDoFilterView> {

    private var view: IToDoFilterView? = null
    private var subscriptions: CompositeSubscription? = null

    /**
     * flatMap turns each emitted tag list into one list of TagItemViewModel in the same order,
     * asking userPreferences once per tag id.
     */
    fun loadTags() {

        subscriptions?.add(
                getTags.execute()
                        .flatMap { tags ->
                            Observable.from(tags)
                                    .map { tag -> TagItemViewModel(tag, userPreferences.includeTagInToDo(tag.id)) }
                                    .toList()
                        }
                        .subscribe(
                                { tags ->
                                    view?.loadFinished(tags)
                                },
                                { throwable ->
                                    view?.loadError(throwable)
                                }
                        )
        )
    }

    override fun attach(view: IToDoFilterView) {
        this.view = view
        // A fresh container on every attach, so subscriptions from an earlier attach are not
        // reused.
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        unsubscribe()
        view = null
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
