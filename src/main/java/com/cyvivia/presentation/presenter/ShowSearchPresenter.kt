/*
 * Runs show searches for a search screen and caches the last result list together with the query
 * that produced it. It also loads suggestions and changes favorite and watched flags before the
 * use cases confirm them. Search results pass from SearchShows through view-model mapping and ad
 * insertion, then into the cache, then to the view on the main thread. Favorite events from the
 * EventBus keep the cached list in sync. The presenter stays registered after detach() until
 * destroy() unregisters it.
 */
package com.cyvivia.presentation.presenter

import android.app.Activity
import android.content.Context
import android.view.View

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.api.model.Suggestion
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.domain.usecase.SearchShows
import com.cyvivia.domain.usecase.SearchSuggestions
import com.cyvivia.presentation.feature.analytics.AnalyticsManager
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.util.AdViewModelTransformer
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.IShowSearchView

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

/**
 * As a singleton, the presenter keeps items and itemsQuery from one view to the next, so a
 * returning screen can reuse the last search.
 */
@Singleton
class ShowSearchPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val eventBus: EventBus,
    private val searchShows: SearchShows,
    private val adViewModelTransformer: AdViewModelTransformer,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite,
    private val searchSuggestions: SearchSuggestions,
    private val analytics: AnalyticsManager,
    private val markEpisodeWatched: MarkEpisodeWatched
) : IPresenter<IShowSearchView> {

    private var view: IShowSearchView? = null
    private var subscriptions: CompositeSubscription? = null
    private var suggestionSubscription: Subscription? = null
    private var items: List<ShowItemViewModel>? = null
    /**
     * The key is the query as passed, not trimmed, so "lost " and "lost" are different keys even
     * though both send "lost" to the API.
     */
    private var itemsQuery: String? = null

    fun search(query: String) {
        // Any running search is cancelled first and a fresh group replaces it, so only the newest
        // query can deliver to the view.
        unsubscribe()
        subscriptions = CompositeSubscription()

        view?.loadStarted()

        val api = searchShows.execute(query.trim())
            .flatMap {
                Observable.from(it)
                    .map { ShowItemViewModel(it) }
                    .toList()
            }
            .compose(adViewModelTransformer.insertAds { ShowItemViewModel(show = null) })
            .doOnNext {
                items = it
                itemsQuery = query
            }

        // Concat subscribes to the API only when no list is stored for this query, so the same
        // query returns the stored result until reset() or destroy() clears items.
        val cached = Observable.just(items.takeIf { itemsQuery == query })
        // On a cache miss, cached emits null, first skips it, and concat subscribes to the API. If
        // the API completes without a list, first signals an error to loadError.
        subscriptions?.add(Observable.concat(cached, api)
            .first { it != null }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ items ->
                view?.loadFinished(items)
            }, { throwable ->
                view?.loadError(throwable)
            }))

        // Logged on every call, including calls answered from the cache.
        analytics.logSearchPerformed(query)
    }

    fun loadSuggestions(query: String) {
        // This is not added to subscriptions, so detach() does not cancel it. Its result is simply
        // dropped once the view is null. A newer query cancels it.
        suggestionSubscription?.unsubscribe()
        suggestionSubscription = searchSuggestions.execute(query)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ suggestions ->
                view?.suggestionsLoaded(suggestions)
            }, {
                Timber.w("An error occurred while loading suggestions for $query")
            })
    }

    /**
     * itemsQuery is left as is, but with items null the next search always goes to the API.
     */
    fun reset() {
        items = null
        unsubscribe()
    }

    override fun attach(view: IShowSearchView) {
        this.view = view

        // attach() can run again on this singleton while it is still registered, and EventBus
        // rejects a second registration of the same subscriber.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this)
        }
    }

    override fun detach() {
        view = null
        unsubscribe()
    }

    /**
     * detach() does not unregister from EventBus, so this is the only place that does; items is
     * also cleared here.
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

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
    }

    fun displaySuggestion(context: Context, suggestion: Suggestion) {
        (context as Activity).finish()
        appNavigator.navigateToShowSuggestion(context, suggestion.id)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    fun markEpisodeWatched(episode: Episode) {
        // The flag is set before the use case runs and is reverted if it fails.
        val wasWatched = episode.watched
        episode.watched = true

        markEpisodeWatched.execute(episode.id)
            .subscribe({
                Timber.d("Episode with id ${episode.id} marked watched.")
            }, { e ->
                episode.watched = wasWatched
                Timber.e(e, "An error occurred while marking episode with id ${episode.id} watched.")
            })
    }

    fun addFavorite(show: Show) {
        show.favorite = true

        addFavorite.execute(show.id)
            .subscribe({
                Timber.d("${show.title} was added to favorites.")
            }, { e ->
                Timber.e(e, "An error occurred while adding ${show.title} to favorites.")
            })
    }

    fun removeFavorite(show: Show) {
        // The old value is kept so that a failed removal can restore it.
        val wasFavorite = show.favorite
        show.favorite = false

        removeFavorite.execute(show.id)
            .subscribe({
                Timber.d("${show.title} was removed from favorites.")
            }, { e ->
                show.favorite = wasFavorite
                Timber.e(e, "An error occurred while removing ${show.title} from favorites.")
            })
    }

    private fun handleShowFavoriteEvent(eventShow: Show, isFavorite: Boolean) {
        // Matching uses Show equality, and ad placeholders never match because their show is null.
        // Both the Show and its view model are updated so they agree, and the return leaves the
        // whole function after the first match.
        items?.forEach {
            val show = it.show
            if (show == eventShow) {
                show!!.favorite = isFavorite
                it.favorite = isFavorite
                return
            }
        }
    }

    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
