/*
 * Loads the tags of one show as tag view models for the attached view and passes navigation
 * requests to AppNavigator. attach() must run before loadShowTags(), because the load is added to
 * the CompositeSubscription that attach() creates. detach() clears the view and ends that
 * subscription group. Results and errors reach the view only while a view is attached.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.view.View

import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Tag
import com.cyvivia.domain.usecase.GetShowTagsForShow
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IShowDetailsView

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class ShowDetailsPresenter @Inject constructor(
    private val appNavigator: AppNavigator, private val getShowTagsForShow: GetShowTagsForShow) : IPresenter<IShowDetailsView> {

    private var view: IShowDetailsView? = null
    private var subscriptions: CompositeSubscription? = null

    fun loadShowTags(showId: Long) {
        // If attach() has not run, subscriptions is null and the safe call skips its argument, so
        // the use case is never executed. Each emitted list becomes one list of TagItemViewModel,
        // each marked true.
        subscriptions?.add(getShowTagsForShow.execute(showId)
            .flatMap { tags ->
                Observable.from(tags)
                    .map { TagItemViewModel(Tag(it.tagId, it.tag, it.color), true) }
                    .toList()
            }
            .subscribe({ tags ->
                view?.loadFinished(tags)
            }, { throwable ->
                view?.loadError(throwable)
            }))
    }

    fun displayTag(context: Context, tag: Tag, view: View) {
        appNavigator.navigateToTag(context, tag, view, false)
    }

    fun openInImdb(context: Context, show: Show) {
        appNavigator.navigateToShowOnImdb(context, show)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
    }

    override fun attach(view: IShowDetailsView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        view = null
        unsubscribe()
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
