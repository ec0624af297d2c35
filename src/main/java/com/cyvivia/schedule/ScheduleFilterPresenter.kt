/*
 * Loads all tags and pairs each one with whether the user chose to include it in the schedule,
 * then hands the list to the attached IScheduleFilterView. attach must be called before loadTags,
 * because attach creates the subscription container. detach cancels pending work and drops the
 * view.
 */
package com.cyvivia.schedule

import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.tags.TagItemViewModel
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import rx.Observable
import rx.subscriptions.CompositeSubscription

class ScheduleFilterPresenter @Inject constructor(
        private val userPreferences: UserPreferences,
        private val getTags: GetTags
) : IPresenter<IScheduleFilterView> {
    /**
     * Null until the first attach, and loadTags does nothing while it is null.
     */
    private var subscriptions: CompositeSubscription? = null
    private var view: IScheduleFilterView? = null

    fun loadTags() {
        // The safe calls on view mean results or errors that arrive after detach are ignored.
        subscriptions?.add(
                getTags.execute()
                        .flatMap { tags ->
                            Observable.from(tags)
                                .map {
                                    // Selection is read from preferences by tag id, so each load
                                    // reflects the latest stored choices.
                                    TagItemViewModel(it, userPreferences.includeTagInSchedule(it.id))
                                }
                                .toList()
                        }
                        .subscribe(
                            { data ->
                                view?.loadFinished(data)
                            },
                            { error ->
                                view?.loadError(error)
                            }
                        )
        )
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
