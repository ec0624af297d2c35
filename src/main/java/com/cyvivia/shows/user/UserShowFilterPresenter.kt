/*
 * Loads every tag and pairs each one with the user's saved include flag, then hands the list to
 * the attached view. attach must come first, because it creates the subscription container that
 * loadTags requires. detach cancels the pending work and drops the view.
 */
package com.cyvivia.shows.user

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

class UserShowFilterPresenter @Inject constructor(
    private val userPreferences: UserPreferences,
    private val getTags: GetTags
) : IPresenter<IUserShowFilterView> {

    private var subscriptions: CompositeSubscription? = null

    private var view: IUserShowFilterView? = null

    fun loadTags() {
        // Before attach, subscriptions is null and the request is ignored.
        if (subscriptions != null) {
            // flatMap turns each emitted tag list into one list of view models, each marked
            // selected from userPreferences.
            subscriptions!!.add(
                getTags.execute()
                    .flatMap { tags ->

                        Observable.from(tags)
                            .map { tag ->
                                TagItemViewModel(
                                    tag,
                                    userPreferences.includeTagInUserShows(tag.id)
                                )
                            }
                            .toList()
                    }
                    .subscribe({ result ->
                        view?.loadFinished(result)
                    }, { error ->
                        view?.loadError(error)
                    })
            )
        }
    }

    override fun attach(view: IUserShowFilterView) {
        this.view = view
        // Each attach starts a new composite for the next loads.
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        unsubscribe()
        // Clearing the view means any result that still arrives is dropped by the safe calls.
        view = null
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
