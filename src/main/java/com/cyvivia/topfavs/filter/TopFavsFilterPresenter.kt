/*
 * Turns the stored status and genre filter sets into selectable lists for the view, and writes the
 * user's choices back to preferences. attach must come before load. detach cancels pending work
 * and drops the view. The view model keeps the filter objects whose flags the save methods read.
 * Closing the screen posts an event asking the top favourites list to reload.
 */
package com.cyvivia.topfavs.filter

import android.content.Context

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.model.ShowFilter
import com.cyvivia.topfavs.ReloadTopFavsEvent
import com.cyvivia.user.UserPreferences

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus

import rx.subscriptions.CompositeSubscription

class TopFavsFilterPresenter @Inject constructor(
        private val context: Context,
        private val userPreferences: UserPreferences,
        private val analytics: AnalyticsManager,
        private val eventBus: EventBus)
    : IPresenter<ITopFavsFilterView> {

    /**
     * Only options in these resource arrays are shown; stored values missing from them never
     * appear.
     */
    private val statuses: Array<String>
    private val genres: Array<String>
    private val viewModel: TopFavsFilterViewModel

    // State
    private var view: ITopFavsFilterView? = null
    /**
     * Stays null until attach, and while null, load does nothing because the safe call skips
     * building the chain.
     */
    private var subscriptions: CompositeSubscription? = null

    init {
        this.statuses = context.resources.getStringArray(com.cyvivia.R.array.show_statuses)
        this.genres = context.resources.getStringArray(com.cyvivia.R.array.show_genres)
        this.viewModel = TopFavsFilterViewModel()
    }

    fun load() {
        // Each preference stream is cut to its first value, so the lists capture the stored sets
        // once. For example, a stored set holding only the second status yields flags false, true,
        // false for three statuses.
        subscriptions?.add(
                userPreferences.getTopFavsStatusFiltersObservable().asObservable()
                        .first()
                        .map { filters -> statuses.map { status -> ShowFilter.StatusFilter(status, filters.contains(status)) } }
                        .doOnNext { viewModel.statuses = it }

                        .flatMap { userPreferences.getTopFavsGenreFiltersObservable().asObservable() }
                        .first()
                        .map { filters -> genres.map { genre -> ShowFilter.GenreFilter(genre, filters.contains(genre)) } }
                        .doOnNext { viewModel.genres = it }

                        .map { viewModel }

                        .subscribe(
                                { viewModel -> view?.loadFinished(viewModel) },
                                { error -> view?.loadError(error) }
                        )
        )
    }

    override fun attach(view: ITopFavsFilterView) {
        this.view = view
        // A fresh container per attach, because detach unsubscribes the previous one.
        subscriptions = CompositeSubscription()
    }

    override fun detach() {
        unsubscribe()
        view = null
    }

    /**
     * Clears flags in place without notifying the view, so the view sees this only by redrawing
     * the same filter objects.
     */
    fun reset() {
        viewModel.statuses.forEach { status -> status.isSelected = false }
        viewModel.genres.forEach { genre -> genre.isSelected = false }
        userPreferences.setTopFavsStatusFilters(emptySet())
        userPreferences.setTopFavsGenreFilters(emptySet())
    }

    fun onDismissed() {
        eventBus.post(ReloadTopFavsEvent())
    }

    /**
     * The filter should be an element of the view model's list, since saving reads flags only from
     * there.
     */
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

    /**
     * Rewrites the whole stored set from the current flags, and repeated names collapse into one
     * entry.
     */
    private fun saveStatuses() {
        userPreferences.setTopFavsStatusFilters(viewModel.statuses
                .filter { it.isSelected }
                .map { it.status }
                .toSet())
    }

    private fun saveGenres() {
        userPreferences.setTopFavsGenreFilters(viewModel.genres
                .filter { it.isSelected }
                .map { it.genre }
                .toSet())
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
