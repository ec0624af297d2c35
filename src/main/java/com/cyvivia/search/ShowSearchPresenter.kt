/*
 * Drives a show search screen by running show searches and suggestion lookups through domain use
 * cases and delivering results to the attached view on the main thread. A search keeps its mapped
 * item list together with the query that produced it, so repeating that exact query reuses the
 * list instead of the network; reset and destroy drop the list. Favorite events from the event bus
 * update the held items, and context-menu events carrying the search request code route to tags,
 * favorites or preferences. Favorite and watched flags are changed on the model before the request
 * completes.
 */
package com.cyvivia.search

import android.app.Activity
import android.content.Context
import android.view.View

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetRecentSearches
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.SearchShows
import com.cyvivia.domain.usecase.SearchSuggestions
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.DefaultShowItemViewModel
import com.cyvivia.shows.IShowItem
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

const val RECENT_SEARCH_LIMIT = 10

/**
 * As a singleton, one instance and its held items serve every view that attaches, and only the
 * most recently attached view receives results.
 */
@Singleton class ShowSearchPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    private val searchShows: SearchShows,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val searchSuggestions: SearchSuggestions,
    private val analytics: AnalyticsManager,
    private val markEpisodeWatched: MarkEpisodeWatched,
    private val getRecentSearches: GetRecentSearches) : IPresenter<IShowSearchView> {

    /**
     * Replaced on each search, so unsubscribe cancels only the search work started since the last
     * search call.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Kept apart from subscriptions so a new suggestion lookup cancels the previous lookup, while
     * unsubscribe, detach and reset leave it running.
     */
    private var suggestionSubscription: Subscription? = null
    private var view: IShowSearchView? = null
    private var items: List<IShowItem>? = null
    /**
     * Holds the untrimmed query, though the network call uses the trimmed one, so "lost " and
     * "lost" are different cache keys for the same request.
     */
    private var itemsQuery: String? = null

    fun search(query: String) {
        // Cancelling first keeps a slower earlier search from calling loadFinished after a later
        // one.
        unsubscribe()
        subscriptions = CompositeSubscription()

        view?.loadStarted()

        val networkSearch = searchShows.execute(query.trim())
            .flatMap { s -> Observable.from(s).map(::DefaultShowItemViewModel).toList() }
            .doOnNext { s -> items = s; itemsQuery = query }
        // Captured now, so a search reuses the list held at call time, but only for the query that
        // list was found for. With concat the network search is subscribed only when this value is
        // null, and the non-null result is then taken by first. If the network emits nothing, first
        // signals an error and loadError is called.
        val cache = Observable.just(items.takeIf { itemsQuery == query })

        // Cached results are used when present, otherwise the network search
        subscriptions?.add(Observable.concat(cache, networkSearch)
            .first { t -> t != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { s -> view?.loadFinished(s) },
                { view?.loadError(it) }))

        // Logged on every call, including when the held list answers the search.
        analytics.logSearchPerformed(query)
    }

    fun loadSuggestions(query: String) {
        // An empty query skips the suggestion use case, but startsWith("") matches every entry, so
        // all recent searches returned for the limit of 10 are still shown.
        val showSuggestions = if (query.isEmpty()) Observable.just(emptyList<Suggestion>()) else searchSuggestions.execute(query)

        val recentSearches = getRecentSearches.execute(10)
            .flatMap { s ->
                Observable.from(s)
                    .filter { r -> r.query.startsWith(query) }
                    .map { r -> SuggestionItem.RecentSearchItem(r) }
                    .toList()
            }

        val suggestionItems = showSuggestions
            .flatMap { s ->
                Observable.from(s)
                    .map { r -> SuggestionItem.ShowSuggestionItem(r) }
                    .toList()
            }

        suggestionSubscription?.unsubscribe()
        // zip emits once both lists arrive, with recent searches placed before show suggestions;
        // an error in either side is only logged, and the view gets no update.
        suggestionSubscription = Observable.zip(recentSearches, suggestionItems, { q, s -> arrayListOf<SuggestionItem>().plus(q).plus(s) })
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe (
                { s -> view?.suggestionsLoaded(s) },
                { Timber.w("An error occurred while loading suggestions for $query") }
            )
    }

    /**
     * itemsQuery is left as is, but with items null the captured cache value is null, so the next
     * search goes to the network.
     */
    fun reset() {
        items = null
        unsubscribe()
    }

    override fun attach(view: IShowSearchView) {
        this.view = view

        // EventBus throws when a subscriber registers twice, and attach can run again on this
        // singleton without destroy.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun detach() {
        this.view = null

        unsubscribe()
    }

    /**
     * Unlike detach, this also forgets the held results and stops event delivery; attach registers
     * again afterwards.
     */
    fun destroy() {
        detach()
        items = null
        eventBus.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        handleShowFavoriteEvent(event.show, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        handleShowFavoriteEvent(event.show, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMenuOptionClickedEvent(event: ShowMenuOptionClickedEvent) {
        // Menu events from other screens share the bus; only those tagged with the search request
        // code are handled here.
        if (event.requestCode == Constants.REQUEST_SEARCH_SHOW_CONTEXT_MENU) {
            when (event.option) {
                ShowMenuOption.MANAGE_TAGS -> selectTags(event.context, event.show)
                ShowMenuOption.ADD_TO_FAVORITES -> addFavorite(event.show)
                ShowMenuOption.REMOVE_FROM_FAVORITES -> removeFavorite(event.show)
                ShowMenuOption.SHOW_PREFERENCES -> displayShowPreferences(event.context, event.show)
                else -> { }
            }
        }
    }

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)

        analytics.logShowSearchMoreTagsSelected(show.id)
    }

    /**
     * The cast throws if the context is not an Activity; navigation still uses the same context
     * after finish is requested.
     */
    fun displaySuggestion(context: Context, suggestion: Suggestion) {
        (context as Activity).finish()
        appNavigator.navigateToShowSuggestion(context, suggestion.id)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    fun markEpisodeWatched(episode: Episode) {
        // Kept so the error handler can undo the flag set before the request, leaving the model as
        // it was if marking fails.
        val wasWatched = episode.watched
        episode.watched = true
        markEpisodeWatched.execute(episode.id)
            .subscribe(
                { s -> Timber.d("Episode with id ${episode.id} marked watched.") },
                { e ->
                    episode.watched = wasWatched
                    Timber.e(e, "An error occurred while marking episode with id ${episode.id} watched.")
                })
    }

    fun addFavorite(show: Show) {
        // Set before the request so the item shows the change at once.
        show.favorite = true
        addFavorite.execute(show.id)
            .subscribe (
                { s ->
                    Timber.d("${show.title} was added to favorites.")

                    analytics.logShowSearchMoreAddFavoriteSelected(show.id)
                },
                { e -> Timber.e(e, "An error occurred while adding ${show.title} to favorites.") }
            )
    }

    fun removeFavorite(show: Show) {
        // Saved for the error handler, which restores it if removal fails.
        val wasFavorite = show.favorite
        show.favorite = false
        removeFavorite.execute(show.id)
            .subscribe (
                { s ->
                    Timber.d("${show.title} was removed from favorites.")

                    analytics.logShowSearchMoreRemoveFavoriteSelected(show.id)
                },
                { e ->
                    show.favorite = wasFavorite
                    Timber.e(e, "An error occurred while removing ${show.title} from favorites.")
                }
            )
    }

    /**
     * Only DefaultShowItemViewModel items are checked, matched by Show equality; the return leaves
     * the whole function, so at most the first matching item changes, and the view is not told
     * here.
     */
    private fun handleShowFavoriteEvent(eventShow: Show, isFavorite: Boolean) {
        items?.filterIsInstance<DefaultShowItemViewModel>()?.forEach {
            if (it.show == eventShow) {
                it.isFavorite = isFavorite
                return
            }
        }
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
