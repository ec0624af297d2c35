/*
 * Loads every tag from the GetTags use case, pairs each with the user's stored schedule-inclusion
 * preference, and gives the resulting list to the attached view. attach must run before loadTags,
 * because attach creates the subscription container. detach cancels pending work and drops the
 * view.
 */
package com.cyvivia.presentation.presenter

import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.presentation.model.TagItemViewModel
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IScheduleFilterView
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

class ScheduleFilterPresenter @Inject constructor(
        private val userPreferences: UserPreferences,
        private val getTags: GetTags) : IPresenter<IScheduleFilterView> {

    private var view: IScheduleFilterView? = null
    private var subscriptions: CompositeSubscription? = null

    fun loadTags() {
        // Before any attach, subscriptions is null and the whole chain is skipped, so nothing
        // subscribes. Each emitted tag list is flattened, mapped item by item, and collected back
        // into one list with toList.
        subscriptions?.add(getTags.execute()
                .flatMap { tags ->
                    Observable.from(tags)
                            .map { TagItemViewModel(it, userPreferences.includeTagInSchedule(it.id)) }
                            .toList()
                }
                .subscribe(
                        { view?.loadFinished(it) },
                        { view?.loadError(it) }
                ))
    }

    override fun attach(view: IScheduleFilterView) {
        this.view = view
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
