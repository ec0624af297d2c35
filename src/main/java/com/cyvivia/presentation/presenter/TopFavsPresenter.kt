/*
 * Shows a ranked list of top favorite shows. attach stores the view and registers for bus events;
 * loadShows serves the in-memory cache when it has items, and otherwise fetches with the user's
 * time-frame, status and genre filters, sorts by favorite count, inserts ads and caches the
 * result. Favorite events patch cached items in place, and a purchase update forces a full reload
 * when ads are listed. detach keeps the cache and bus registration so a later attach can reuse
 * them, while destroy clears both.
 */
package com.cyvivia.presentation.presenter

import android.content.Context
import android.support.design.widget.FloatingActionButton
import android.view.View

import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetTopFavs
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.model.ShowItemViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.AdViewModelTransformer
import com.cyvivia.presentation.util.CalendarUtils
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.view.ITopFavsView

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.subscriptions.CompositeSubscription

import timber.log.Timber

@MainScope
class TopFavsPresenter @Inject constructor(
        val appNavigator: AppNavigator,
        val eventBus: EventBus,
        val userPreferences: UserPreferences,
        private val adViewModelTransformer: AdViewModelTransformer,
        val getTopFavs: GetTopFavs,
        val addFavorite: AddFavorite,
        val removeFavorite: RemoveFavorite,
        val markEpisodeWatched: MarkEpisodeWatched
) : IPresenter<ITopFavsView> {
    private var view: ITopFavsView? = null
    private var subscriptions: CompositeSubscription? = null
    /**
     * Cache of the last emitted list, ads included; the event handlers read and patch it and
     * reloadShows empties it.
     */
    private var items: MutableList<ShowItemViewModel> = ArrayList()

    override fun attach(view: ITopFavsView) {
        this.view = view
        eventBus.registerSafely(this)
    }

    fun loadShows() {
        // A fresh container on every call, so callers must unsubscribe the previous one first, as
        // reloadShows does.
        subscriptions = CompositeSubscription()
        view?.loadStarted()

        // With a set time frame, dateFrom is the start of today minus that span, in seconds; e.g.
        // a one-day span gives the start of yesterday. A null span leaves it null.
        var dateFrom: Long? = null
        val timeFrame = userPreferences.topFavsTimeFrame
        if (timeFrame.time != null) {
            val calendar = CalendarUtils.dayBegin()
            calendar.timeInMillis -= timeFrame.time!!
            dateFrom = calendar.timeInMillis / 1000
        }

        val reqNum = 50
        // Filter sets are sent pipe-joined, e.g. ["a", "b"] becomes "a|b".
        val status = userPreferences.topFavStatusFilters.joinToString("|")
        val genres = userPreferences.topFavGenreFilters.joinToString("|")
        val cachedShowsObservable = Observable.just(items)
        // The comparator compares other against model, so the order is descending: counts 3 and 10
        // come out as 10, 3.
        val observable = getTopFavs.execute(dateFrom, reqNum, status, genres)
                .flatMap { shows -> Observable
                        .from(shows)
                        .map { ShowItemViewModel(it) }
                        .toSortedList { model, other -> other.show!!.topFavCount.compareTo(model.show!!.topFavCount) }
                }
                .compose(adViewModelTransformer.insertAds { ShowItemViewModel(null) })
                .doOnNext {
                    // Cache topFavs in the presenter so they can be reloaded faster later
                    items = it as MutableList<ShowItemViewModel>? ?: ArrayList(it)
                }

        // concat subscribes to the fetch only if the cached list is empty, because firstOrDefault
        // stops at the first non-empty list; if both are empty an empty list is emitted. Results
        // reach the view on the main thread.
        subscriptions!!.add(Observable.concat(cachedShowsObservable, observable)
                .firstOrDefault(emptyList()) { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ shows -> view?.loadFinished(shows) }, { throwable -> view?.loadError(throwable) }))
    }

    /**
     * Clearing the cache first makes loadShows fall through to a network fetch.
     */
    fun reloadShows() {
        items.clear()
        unsubscribe()
        loadShows()
    }

    /**
     * Registration stays active after detach, so events keep updating the cache while no view is
     * attached.
     */
    override fun detach() {
        view = null
        unsubscribe()
    }

    fun destroy() {
        detach()
        items.clear()
        eventBus.unregisterSafely(this)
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
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        if (items.any { it.isAd }) {
            // Only reload the list if it currently contains ads.
            reloadShows()
        }
    }

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
    }

    /**
     * The flag is set before the request and is not restored if it fails; the subscription is not
     * added to the container, so detach does not cancel it.
     */
    fun addFavorite(show: Show) {
        show.favorite = true
        addFavorite
                .execute(show.id)
                .subscribe({ Timber.d(show.title + " was added to favorites.") }, {
                    Timber.e(it, "An error occurred while adding " + show.title + " to favorites.")
                })
    }

    fun removeFavorite(show: Show) {
        show.favorite = false
        removeFavorite
                .execute(show.id)
                .subscribe({ Timber.d(show.title + " was removed from favorites.") }, {
                    Timber.e(it, "An error occurred while removing " + show.title + " from favorites.")
                })
    }

    fun displayFilters(context: Context, fab: FloatingActionButton) {
        appNavigator.navigateToTopFavsFilters(context, fab)
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    /**
     * Like addFavorite, this marks the episode locally first and is not cancelled by detach.
     */
    fun markEpisodeWatched(episode: Episode) {
        episode.watched = true
        markEpisodeWatched
                .execute(episode.id)
                .subscribe({ Timber.d("Episode with id " + episode.id + " marked watched.") }, {
                    Timber.e(it, "An error occurred while marking episode with id " + episode.id + " watched.")
                })
    }

    /**
     * Matches by equality with the event's show and updates both the show and the model's own
     * flag. Ad placeholders hold a null show, so they never match.
     */
    private fun handleShowFavoriteEvent(eventShow: Show, isFavorite: Boolean) {
        for (model in items) {
            val show = model.show
            if (show == eventShow) {
                show?.favorite = isFavorite
                model.favorite = isFavorite
            }
        }
    }

    /**
     * Cancels every request in the current container, including a pending loadShows fetch.
     */
    private fun unsubscribe() {
        RxUtils.unsubscribeSafely(subscriptions)
    }
}
