/*
 * Presents the to-do list of shows that still have unwatched episodes, plus a summary of their
 * episode counts. loadShows builds one shared pipeline: tags the user includes in to-do, then that
 * user's shows for those tags, then hidden shows dropped unless allowed, then episode counts for
 * the remaining show ids. Two subscriptions read this pipeline. One builds the sorted item list
 * with ads inserted, and the other builds the counts summary. Each stream first replays its cached
 * value, if any, before fresh data arrives. attach must run before loadShows so the subscriptions
 * get tracked, and EventBus events call reloadShows, which clears both caches first.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View
import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.usecase.GetEpisodeCounts
import com.cyvivia.domain.usecase.GetTags
import com.cyvivia.domain.usecase.GetUsersShows
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.model.ToDoEpisodeCountsViewModel
import com.cyvivia.presentation.model.ToDoItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.AdViewModelTransformer
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IToDoView
import javax.inject.Inject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

@MainScope
class ToDoPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    private val userPreferences: UserPreferences,
    private val adViewModelTransformer: AdViewModelTransformer,
    private val getTags: GetTags,
    private val getUsersShows: GetUsersShows,
    private val getEpisodeCounts: GetEpisodeCounts
) : IPresenter<IToDoView> {

    private var view: IToDoView? = null

    /**
     * Created in attach and cleared in detach; while it is null, subscriptions made by loadShows
     * are not tracked and so are not unsubscribed on detach.
     */
    private var subscriptions: CompositeSubscription? = null

    private var showsSubscription: Subscription? = null
    private var episodeCountsSubscription: Subscription? = null

    private var loadStart: Long = 0

    /**
     * Last sorted list, ad placeholders included; the next loadShows emits it first so the view
     * fills at once, and reloadShows sets it to null.
     */
    private var items: MutableList<ToDoItemViewModel>? = null
    private var episodeCounts: ToDoEpisodeCountsViewModel? = null
    /**
     * Written by the shared pipeline before episode counts are requested, so each counts entry can
     * be matched back to its Show by id.
     */
    private var shows: List<Show> = emptyList()

    override fun attach(view: IToDoView) {
        this.view = view
        this.subscriptions = CompositeSubscription()

        eventBus.registerSafely(this)
    }

    fun loadShows() {
        // The !! throws a NullPointerException if the preference holds null.
        val includeSpecials = userPreferences.includeSpecialsObservable().get()!!
        val includeUpcoming = userPreferences.includeUpcomingInToDo()
        val includeHidden = userPreferences.includeHiddenInToDo()
        val episodeCountsPreference = userPreferences.episodeNumberFormatObservable

        loadStart = System.currentTimeMillis()
        view?.loadStarted()

        // Shared by the shows list and the episode counts streams below
        val filteredShowsObservable = getTags.execute()
            .flatMap {
                // Keeps only tags enabled for to-do and collects their ids into a single list for
                // getUsersShows.
                return@flatMap Observable.from(it)
                    .filter {
                        return@filter userPreferences.includeTagInToDo(it.id)
                    }
                    .map {
                        return@map it.id
                    }
                    .toList()
            }
            .flatMap {
                return@flatMap getUsersShows.execute(it)
            }
            .flatMap {
                return@flatMap Observable.from(it)
                    .filter {
                        return@filter includeHidden || it.todoEnabled
                    }
                    .toList()
            }
            .doOnNext {
                shows = it
            }
            .flatMap { getEpisodeCounts.execute(includeUpcoming, includeSpecials, *it.map { it.id }.toLongArray()) }
            .publish()
            .autoConnect(2)
        // Because of autoConnect(2), the upstream runs only after both this stream and
        // episodeCountsObservable are subscribed; if either subscription were dropped, neither
        // would receive data.
        val showsObservable = filteredShowsObservable
            .flatMap {
                return@flatMap Observable.from(it)
                    .filter {
                        // Only shows with at least one unwatched episode become items, and first()
                        // ignores any later emission of counts.
                        return@filter it.totalUnwatched > 0
                    }
                    .toList()
            }
            .first()
            .flatMap {
                return@flatMap Observable.from(it)
            }
            .map { showEpisodeCounts ->
                val show = shows.firstOrNull { it.id == showEpisodeCounts.showId }
                // show is null when no loaded show has this showId.
                return@map ToDoItemViewModel(show, showEpisodeCounts, null, episodeCountsPreference, userPreferences.toDoSortOption, userPreferences.sortByFirstLetter())
            }
            .toSortedList(getToDoItemComparator()::compare)
            .compose(adViewModelTransformer.insertAds({ ToDoItemViewModel(null) }))
            .doOnNext { items = it as MutableList<ToDoItemViewModel>? ?: ArrayList(items) }

        // On a first load, items is null, so the filter drops it and only fresh data reaches the
        // view. Any emission is also dropped while user data is refreshing.
        showsSubscription = Observable.concat(Observable.just(items), showsObservable)
            .filter { it != null }
            .filter { !TVSFApplication.refreshingUserData }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view?.loadFinished(items)
            }, { error ->
                view?.loadError(error)
            })
        // Only tracked if attach already created the composite.
        subscriptions?.add(showsSubscription)

        val episodeCountsObservable = filteredShowsObservable
            .map { ToDoEpisodeCountsViewModel(it) }
            .doOnNext {
                episodeCounts = it
            }

        // Same replay-then-fresh pattern as the item list. The upstream subscription is made on
        // the computation scheduler, and results are delivered on the main thread.
        episodeCountsSubscription = Observable.concat(Observable.just(episodeCounts), episodeCountsObservable)
            .filter { it != null }
            .filter { !TVSFApplication.refreshingUserData }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ viewModel ->
                view?.episodeCountsLoaded(viewModel!!)
            }, { error ->
                Timber.w(error, "An error occurred while loading to do episode counts.")
            })
        subscriptions?.add(episodeCountsSubscription)
    }

    fun reloadShows() {
        // Clearing the caches stops concat from replaying stale data before the new load.
        items = null
        episodeCounts = null

        unsubscribeShowsSubscription()
        loadShows()
    }

    private fun unsubscribeShowsSubscription() {
        showsSubscription?.unsubscribe()
        episodeCountsSubscription?.unsubscribe()
    }

    /**
     * An unknown sort option throws IllegalStateException. Because this runs while loadShows
     * builds the chain, loadShows throws it directly. With title sorting, sortByFirstLetter picks
     * TITLE_ASC over SORT_TITLE_ASC.
     */
    private fun getToDoItemComparator(): Comparator<ToDoItemViewModel> {
        val sortOption = userPreferences.toDoSortOption

        return when (sortOption) {
            UserPreferences.TO_DO_SORT_BY_TITLE -> if (userPreferences.sortByFirstLetter()) ToDoItemViewModel.TITLE_ASC else ToDoItemViewModel.SORT_TITLE_ASC
            UserPreferences.TO_DO_SORT_BY_PROGRESS_ASC -> ToDoItemViewModel.PROGRESS_ASC
            UserPreferences.TO_DO_SORT_BY_PROGRESS_DESC -> ToDoItemViewModel.PROGRESS_DESC
            UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_ASC -> ToDoItemViewModel.TOTAL_UNWATCHED_ASC
            UserPreferences.TO_DO_SORT_BY_TOTAL_UNWATCHED_DESC -> ToDoItemViewModel.TOTAL_UNWATCHED_DESC
            else -> throw IllegalStateException("To Do sort option $sortOption is invalid.")
        }
    }

    override fun detach() {
        // Setting view to null makes any late emission a no-op, because every callback uses view?.
        RxUtils.unsubscribeSafely(subscriptions)
        view = null

        eventBus.unregisterSafely(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // Reloads only when the current list contains ad placeholders, so a purchase can rebuild
        // it, presumably without ads.
        if (items?.any { it.isAd } == true) {
            reloadShows()
        }
    }

    /**
     * Being sticky, an event posted before attach is delivered when registerSafely runs. Only an
     * initial sync triggers a reload.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshedEvent) {
        if (event.initialSync) {
            reloadShows()
        }
    }

    fun destroy() {
        // Besides detaching, unsubscribes every cached item and empties the cache, so a later load
        // has nothing to replay.
        detach()

        items?.forEach {
            it.unsubscribe()
        }
        items?.clear()
    }

    fun displayShowTodo(context: Context, show: Show) {
        appNavigator.navigateToShowTodo(context, show)
    }

    fun displayEpisode(context: Context, episode: Episode) {
        appNavigator.navigateToEpisode(context, episode, false)
    }

    fun displayShow(context: Context, show: Show, posterView: View) {
        // Passes the show's favorite flag through to the navigator along with the poster view.
        appNavigator.navigateToShow(context, show, posterView, show.favorite)
    }

    fun displayFilters(context: Context, fab: FloatingActionButton) {
        appNavigator.navigateToToDoFilters(context, fab)
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

}
