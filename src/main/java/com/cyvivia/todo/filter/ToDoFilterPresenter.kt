/*
 * Holds the to-do filter state and writes every change to user preferences. A view attaches, calls
 * loadTags, and receives the shared viewModel once tags arrive, each tag paired with its saved
 * selection. Toggle and tag callbacks update preferences and the model, refresh the app widget and
 * log analytics. Dismissal posts a reload event so the to-do list can re-query with the new
 * filters.
 */
package com.cyvivia.todo.filter

import android.content.Context
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.appwidget.TVSFAppWidgetProvider
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.model.ShowFilter
import com.cyvivia.todo.ReloadTodoEvent
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription

class ToDoFilterPresenter @Inject constructor(
    private val context: Context,
    private val userPreferences: UserPreferences,
    private val getTags: GetTags,
    private val eventBus: EventBus,
    private val analytics: AnalyticsManager,
) : IPresenter<IToDoFilterView> {

    private var view: IToDoFilterView? = null
    /**
     * Null until attach; recreated on every attach and unsubscribed on detach.
     */
    private var subscriptions: CompositeSubscription? = null

    /**
     * Episode flags are read once, at construction; tags stay empty until loadTags succeeds.
     */
    private val viewModel = ToDoFilterViewModel(
        includeToday = userPreferences.includeTodayInToDo(),
        includeUpcoming = userPreferences.includeUpcomingInToDo(),
        includeHidden = userPreferences.includeHiddenInToDo()
    )

    /**
     * Takes only the first tag list emitted, wraps each tag as a TagFilter with its saved include
     * flag, stores the list in viewModel and hands that same instance to the view. A source that
     * completes without emitting makes first() fail, which reaches loadError. With no view
     * attached, subscriptions is null and nothing subscribes.
     */
    fun loadTags() {
        subscriptions
            ?.add(getTags.execute()
                .first()
                .flatMap { list ->
                    Observable.from(list)
                        .map { ShowFilter.TagFilter(it, userPreferences.includeTagInToDo(it.id)) }
                        .toList()
                }
                .doOnNext { viewModel.tags = it }
                .map { viewModel }
                .subscribe(
                    { loaded -> view?.loadFinished(loaded) },
                    { error -> view?.loadError(error) }
                ))
    }

    override fun attach(view: IToDoFilterView) {
        this.view = view
        this.subscriptions = CompositeSubscription()
    }

    override fun detach() {
        unsubscribe()
        this.view = null
    }

    fun onDismissed() {
        eventBus.post(ReloadTodoEvent())
    }

    fun onTagSelected(filter: ShowFilter.TagFilter) {
        analytics.logFilterToDoTagAdded(filter.text)
        // Also sets isSelected on the filter, so the view's own assignment afterwards writes the
        // same value.
        filter.isSelected = true
        userPreferences.setIncludeTagInToDo(filter.tag.id, true)
        notifyAppWidget()
    }

    fun onTagUnselected(filter: ShowFilter.TagFilter) {
        analytics.logFilterToDoTagRemoved(filter.text)
        filter.isSelected = false
        userPreferences.setIncludeTagInToDo(filter.tag.id, false)
        notifyAppWidget()
    }

    /**
     * Each episode toggle follows the same order: persist the preference, update the model,
     * refresh the widget, then log.
     */
    fun onIncludeTodayEnabled() {
        userPreferences.setIncludeTodayInToDo(true)

        viewModel.includeToday = true
        notifyAppWidget()
        analytics.logFilterToDoTodayEpisodesEnabled()
    }

    fun onIncludeTodayDisabled() {
        userPreferences.setIncludeTodayInToDo(false)

        viewModel.includeToday = false
        notifyAppWidget()
        analytics.logFilterToDoTodayEpisodesDisabled()
    }

    fun onIncludeUpcomingEnabled() {
        userPreferences.setIncludeUpcomingInToDo(true)

        viewModel.includeUpcoming = true
        notifyAppWidget()
        analytics.logFilterToDoUpcomingEpisodesEnabled()
    }

    fun onIncludeUpcomingDisabled() {
        userPreferences.setIncludeUpcomingInToDo(false)

        viewModel.includeUpcoming = false
        notifyAppWidget()
        analytics.logFilterToDoUpcomingEpisodesDisabled()
    }

    fun onIncludeHiddenEnabled() {
        userPreferences.setIncludeHiddenInToDo(true)

        viewModel.includeHidden = true
        notifyAppWidget()
        analytics.logFilterToDoHiddenEnabled()
    }

    fun onIncludeHiddenDisabled() {
        userPreferences.setIncludeHiddenInToDo(false)

        viewModel.includeHidden = false
        notifyAppWidget()
        analytics.logFilterToDoHiddenDisabled()
    }

    fun reset() {
        // Only tag selections are cleared; the three episode flags, the app widget and analytics
        // are left untouched.
        for (tag in viewModel.tags) {
            userPreferences.setIncludeTagInToDo(tag.tag.id, false)
            tag.isSelected = false
        }
    }

    private fun notifyAppWidget() {
        TVSFAppWidgetProvider.notifyViewDataChanged(context)
    }

    private fun unsubscribe() {
        // The unsubscribed CompositeSubscription stays referenced until the next attach replaces
        // it.
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
