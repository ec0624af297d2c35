/*
 * Backs the user-shows filter screen. load reads the tags, the saved status choices and the saved
 * genre choices once, builds one shared view model from them and hands it to the attached view.
 * Each toggle handler sets the isSelected flag on the filter it is given and writes the change to
 * UserPreferences at once. Tag, watched and hidden changes are also logged to analytics. attach
 * must run before load, because it creates the subscriptions, and detach unsubscribes and drops
 * the view.
 */
package com.cyvivia.shows.user.filter

import android.content.Context
import com.cyvivia.R
import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.model.ShowFilter
import com.cyvivia.shows.ReloadUserShowsEvent
import com.cyvivia.user.UserPreferences
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import rx.Observable
import rx.subscriptions.CompositeSubscription

class UserShowFilterPresenter @Inject constructor(
    private val context: Context,
    private val userPreferences: UserPreferences,
    private val getTags: GetTags,
    private val analytics: AnalyticsManager,
    private val eventBus: EventBus
) : IPresenter<IUserShowFilterView> {

    /**
     * Status and genre filters are built from these resource arrays, so the arrays set which
     * filters exist and their order; a saved value missing from an array is never shown.
     */
    private val statuses = context.resources.getStringArray(R.array.show_statuses)
    private val genres = context.resources.getStringArray(R.array.show_genres)
    /**
     * The watched and hidden flags are read from preferences only here, at construction, and the
     * toggle handlers below keep them in step.
     */
    private val viewModel: UserShowFilterViewModel = UserShowFilterViewModel(
        includeWatched = userPreferences.includeWatchedInUserShows(),
        includeHidden = userPreferences.includeHiddenInUserShows())

    private var view: IUserShowFilterView? = null
    private var subscriptions: CompositeSubscription? = null

    fun load() {
        // This is null until attach runs, so calling load before attach subscribes nothing. Each
        // first() keeps a single emission, so the chain emits once, after tags, statuses and
        // genres are filled in, in that order.
        subscriptions?.add(getTags.execute()
                .first()
                .flatMap { Observable.from(it).map { ShowFilter.TagFilter(it, userPreferences.includeTagInUserShows(it.id)) }.toList() }
                .doOnNext { viewModel.tags = it }
                .flatMap { userPreferences.userShowsStatusFiltersObservable.asObservable() }
                .first()
                .map { selected -> statuses.map { ShowFilter.StatusFilter(it, it in selected) } }
                .doOnNext { viewModel.statuses = it }
                .flatMap { userPreferences.userShowssGenreFiltersObservable.asObservable() }
                .first()
                .map { selected -> genres.map { ShowFilter.GenreFilter(it, it in selected) } }
                .doOnNext { viewModel.genres = it }
                .map { viewModel }
                .subscribe({ view?.loadFinished(it) }, { view?.loadError(it) }))
    }

    override fun attach(view: IUserShowFilterView) {
        this.view = view
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        // Unsubscribing first stops a pending load from calling back into the view being released.
        unsubscribe()
        view = null
    }

    /**
     * Clears every tag, status and genre selection, both in the view model and in preferences.
     * includeWatched and includeHidden keep their values, and the view is not notified.
     */
    fun reset() {
        viewModel.tags.forEach {
            userPreferences.setIncludeTagInUserShows(it.tag.id, false)
            it.isSelected = false
        }

        viewModel.statuses.forEach { it.isSelected = false }
        viewModel.genres.forEach { it.isSelected = false }

        userPreferences.userShowsStatusFilters = emptySet()
        userPreferences.userShowsGenreFilters = emptySet()
    }

    /**
     * Filter changes are already saved as they happen; this is the presenter's only post to the
     * bus.
     */
    fun onDismissed() {
        eventBus.post(ReloadUserShowsEvent())
    }

    fun onTagSelected(filter: ShowFilter.TagFilter) {
        analytics.logFilterShowsTagAdded(filter.text)

        filter.isSelected = true
        userPreferences.setIncludeTagInUserShows(filter.tag.id, true)
    }

    fun onTagUnselected(filter: ShowFilter.TagFilter) {
        analytics.logFilterShowsTagRemoved(filter.text)

        filter.isSelected = false
        userPreferences.setIncludeTagInUserShows(filter.tag.id, false)
    }

    fun onStatusSelected(filter: ShowFilter.StatusFilter) {
        filter.isSelected = true
        saveStatuses()
    }

    fun onStatusUnselected(filter: ShowFilter.StatusFilter) {
        filter.isSelected = false
        saveStatuses()
    }

    fun onGenreSelected(filter: ShowFilter.GenreFilter) {
        filter.isSelected = true
        saveGenres()
    }

    fun onGenreUnselected(filter: ShowFilter.GenreFilter) {
        filter.isSelected = false
        saveGenres()
    }

    fun onIncludeWatchedEnabled() {
        userPreferences.setIncludeWatchedInUserShows(true)
        viewModel.includeWatched = true

        analytics.logFilterShowsWatchedEnabled()
    }

    fun onIncludeWatchedDisabled() {
        userPreferences.setIncludeWatchedInUserShows(false)
        viewModel.includeWatched = false

        analytics.logFilterShowsWatchedDisabled()
    }

    fun onIncludeHiddenEnabled() {
        userPreferences.setIncludeHiddenInUserShows(true)
        viewModel.includeHidden = true

        analytics.logFilterShowsHiddenEnabled()
    }

    fun onIncludeHiddenDisabled() {
        userPreferences.setIncludeHiddenInUserShows(false)
        viewModel.includeHidden = false

        analytics.logFilterShowsHiddenDisabled()
    }

    /**
     * Rewrites the whole saved set from the current selections rather than adding or removing a
     * single value. For example, with A and C selected it saves {A, C}, and unselecting C then
     * saves {A}. Before load the list is empty, so an empty set is saved.
     */
    private fun saveStatuses() {
        val savedFilters = viewModel.statuses
                .filter { it.isSelected }
                .map { it.status }
                .toSet()

        userPreferences.userShowsStatusFilters = savedFilters
    }

    /**
     * Same full rewrite as saveStatuses, applied to genres.
     */
    private fun saveGenres() {
        val savedFilters = viewModel.genres
                .filter { it.isSelected }
                .map { it.genre }
                .toSet()

        userPreferences.userShowsGenreFilters = savedFilters
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
