/*
 * Loads every tag through GetTags, pairs each with a flag from UserPreferences saying whether it
 * is included in user shows, and hands the list to the attached view. attach must run before
 * loadTags, because it creates the CompositeSubscription that loadTags adds to. detach cancels
 * pending work and drops the view.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IUserShowFilterView

import javax.inject.Inject

import rx.Observable
import rx.subscriptions.CompositeSubscription

class UserShowFilterPresenter @Inject constructor(private val userPreferences: UserPreferences,
                                                  private val getTags: GetTags) : IPresenter<IUserShowFilterView> {

    private var view: IUserShowFilterView? = null
    private var subscriptions: CompositeSubscription? = null

    fun loadTags() {
        // While subscriptions is null (before attach), the safe call skips the whole chain, so
        // nothing subscribes and no callback fires.
        subscriptions?.add(getTags.execute()
                .flatMap {
                    // Each tag is emitted singly, mapped, then regathered by toList, so the view
                    // gets one list per getTags emission.
                    tags -> Observable.from(tags)
                            .map { tag -> TagItemViewModel(tag, userPreferences.includeTagInUserShows(tag.id)) }
                            .toList()
                }
                .subscribe ({
                    response -> view?.loadFinished(response)
                }, { e -> view?.loadError(e) } ))
    }

    override fun attach(view: IUserShowFilterView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }

    override fun detach() {
        // Unsubscribing before clearing the view stops a pending result from arriving afterwards.
        unsubscribe()
        view = null
    }


}
