/*
 * Holds the schedule filter state and persists each change to UserPreferences. The view model is
 * built once from preferences when the presenter is constructed, and its tags are filled later by
 * loadTags. The view must call attach before loadTags, since loading is added to the subscription
 * set that attach creates, and detach cancels it. The toggle, tag and day handlers write the new
 * value to preferences, keep the view model in step, may log analytics, and notify the app widget.
 * The schedule itself is reloaded through an event only on dismissal.
 */
package com.cyvivia.schedule.filter

import android.content.Context
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.model.ShowFilter
import com.cyvivia.schedule.ReloadScheduleEvent
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription

class ScheduleFilterPresenter @Inject constructor(
        private val context: Context,
        val userPreferences: UserPreferences,
        private val getTags: GetTags,
        private val eventBus: EventBus,
        private val analytics: AnalyticsManager
) : IPresenter<IScheduleFilterView> {

    /**
     * Built once per presenter from the preferences read at that moment; afterwards the handlers
     * keep it in sync.
     */
    private val viewModel = ScheduleFilterViewModel(
            includeWatched = userPreferences.includeWatchedInSchedule(),
            includeHidden = userPreferences.includeHiddenInSchedule(),
            pastDays = userPreferences.scheduleFilterPastDays,
            futureDays = userPreferences.scheduleFilterFutureDays
    )

    private var view: IScheduleFilterView? = null

    /**
     * Null until attach, and loadTags called before that does nothing.
     */
    private var subscriptions: CompositeSubscription? = null

    fun loadTags() {
        // Takes only the first emission of tags and turns each into a TagFilter carrying its
        // stored inclusion flag, collected into one list. For example, three tags where only the
        // second is stored as included give selections false, true, false.
        subscriptions?.add(
                getTags.execute()
                        .first()
                        .flatMap { result ->
                            Observable.from(result).map {
                                ShowFilter.TagFilter(it, userPreferences.includeTagInSchedule(it.id))
                            }.toList()
                        }
                        .doOnNext { viewModel.tags = it }
                        .map { viewModel }
                        .subscribe(
                                { view?.loadFinished(it) },
                                { view?.loadError(it) }
                        )
        )
    }

    override fun attach(view: IScheduleFilterView) {
        this.view = view
        // A fresh set is created on each attach, because an RxJava 1 CompositeSubscription that
        // has been unsubscribed immediately unsubscribes anything added to it later.
        this.subscriptions = CompositeSubscription()
    }

    override fun detach() {
        unsubscribe()
        this.view = null
    }

    fun onDismissed() {
        // Posting the event here, rather than in each handler, lets the schedule reload once per
        // session of edits.
        eventBus.post(ReloadScheduleEvent())
    }

    fun onTagSelected(filter: ShowFilter.TagFilter) {
        analytics.logFilterScheduleTagAdded(filter.text)
        // Marks the tag selected in the model so that it matches the stored preference.
        filter.isSelected = true
        userPreferences.setIncludeTagInSchedule(filter.tag.id, true)
        notifyAppWidget()
    }

    fun onTagUnselected(filter: ShowFilter.TagFilter) {
        analytics.logFilterScheduleTagRemoved(filter.text)
        filter.isSelected = false
        userPreferences.setIncludeTagInSchedule(filter.tag.id, false)
        notifyAppWidget()
    }

    fun onIncludeWatchedEnabled() {
        userPreferences.setIncludeWatchedInSchedule(true)
        viewModel.includeWatched = true
        analytics.logFilterScheduleWatchedEpisodesEnabled()
        notifyAppWidget()
    }

    fun onIncludeWatchedDisabled() {
        userPreferences.setIncludeWatchedInSchedule(false)
        viewModel.includeWatched = false
        analytics.logFilterScheduleWatchedEpisodesDisabled()
        notifyAppWidget()
    }

    fun onIncludeHiddenEnabled() {
        userPreferences.setIncludeHiddenInSchedule(true)
        viewModel.includeHidden = true
        analytics.logFilterScheduleHiddenEnabled()
        notifyAppWidget()
    }

    fun onIncludeHiddenDisabled() {
        userPreferences.setIncludeHiddenInSchedule(false)
        viewModel.includeHidden = false
        analytics.logFilterScheduleHiddenDisabled()
        notifyAppWidget()
    }

    fun onPastDaysChanged(days: Int, fromUser: Boolean) {
        // Only user drags are logged, with the old and new values, for example 3 and 5. The old
        // value must be read before it is overwritten below.
        if (fromUser) {
            analytics.logFilterSchedulePastDaysChanged(viewModel.pastDays, days)
        }
        viewModel.pastDays = days
        userPreferences.setScheduleFiltersPastDays(days)
        notifyAppWidget()
    }

    fun onFutureDaysChanged(days: Int, fromUser: Boolean) {
        if (fromUser) {
            analytics.logFilterScheduleFutureDaysChanged(viewModel.futureDays, days)
        }
        viewModel.futureDays = days
        userPreferences.setScheduleFiltersFutureDays(days)
        notifyAppWidget()
    }

    fun reset() {
        // Only tag selections are cleared; the switches and day ranges keep their values.
        viewModel.tags.forEach {
            userPreferences.setIncludeTagInSchedule(it.tag.id, false)
            it.isSelected = false
        }
    }

    private fun notifyAppWidget() {
        TVSFAppWidgetProvider.notifyViewDataChanged(context)
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
