/*
 * Loads a ranked list of shows for a view and keeps it in sync with app events. loadShows reads a
 * time frame and filters from user preferences, asks GetTopFavs for up to 50 shows, sorts them by
 * topFavCount in descending order, caches them in items and delivers them to the view on the main
 * thread. Event-bus handlers mark cached items as favorites or not, reload the list, or route
 * context-menu choices. Calls are meant to run attach, then loadShows, then detach or destroy;
 * only destroy unregisters from the bus.
 */
package com.cyvivia.topfavs

import android.content.Context
import android.view.View

import com.cyvivia.analytics.AnalyticsManager
import com.cyvivia.base.presenter.IPresenter
import com.cyvivia.core.utils.CalendarUtils
import com.cyvivia.core.utils.RxUtils
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetTopFavs
import com.cyvivia.domain.usecase.MarkEpisodeWatched
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.extensions.registerSafely
import com.cyvivia.extensions.unregisterSafely
import com.cyvivia.injector.annotation.MainScope
import com.cyvivia.navigation.AppNavigator
import com.cyvivia.presentation.util.Constants
import com.cyvivia.shows.DefaultShowItemViewModel
import com.cyvivia.shows.menu.ShowMenuOption
import com.cyvivia.shows.menu.ShowMenuOptionClickedEvent
import com.cyvivia.user.UserPreferences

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
    val analytics: AnalyticsManager,
    val eventBus: EventBus,
    val userPreferences: UserPreferences,
    val getTopFavs: GetTopFavs,
    val addFavorite: AddFavorite,
    val removeFavorite: RemoveFavorite,
    val markEpisodeWatched: MarkEpisodeWatched
) : IPresenter<ITopFavsView> {
    /**
     * Null between detach and attach, so every view callback uses a safe call and is dropped when
     * no view is attached.
     */
    private var view: ITopFavsView? = null
    private var subscriptions: CompositeSubscription? = null
    /**
     * Cache of the last loaded list, kept across detach so a reattached view gets it without a
     * network call.
     */
    private var items = mutableListOf<DefaultShowItemViewModel>()

    override fun attach(view: ITopFavsView) {
        this.view = view
        // Bus registration outlives detach, so favorite events still update items while no view is
        // attached.
        eventBus.registerSafely(this)
    }

    fun loadShows() {
        // Replaced on each load without cancelling the old one here, which is why reloadShows
        // unsubscribes before calling loadShows.
        subscriptions = CompositeSubscription()

        view?.loadStarted()

        // Start of the time frame in epoch seconds, or null for all time
        var timeframe: Long? = null
        // tf.time is an offset in milliseconds back from the start of today. For example,
        // 86,400,000 gives the start of yesterday, then divided by 1000 into epoch seconds.
        var tf = userPreferences.topFavsTimeFrame
        if (tf.time != null) timeframe = CalendarUtils.dayBegin().run {
            timeInMillis = timeInMillis - tf.time!!
            timeInMillis / 1000
        }

        // concat subscribes to the network call only after the cached list has been passed over,
        // and firstOrDefault takes the first non-empty list. A non-empty cache therefore skips the
        // request. If both lists are empty, an empty list is delivered.
        subscriptions!!.add(
            Observable
                .concat(
                    Observable.just(items),
                    getTopFavs.execute(
                        timeframe,
                        50,
                        userPreferences.topFavStatusFilters.joinToString("|"),
                        userPreferences.topFavGenreFilters.joinToString("|")
                    ).flatMap {
                        // The comparator puts show2 before show1, which sorts in descending order.
                        // For example, counts 3 and 10 come out as 10 then 3.
                        Observable.from(it)
                            .map { DefaultShowItemViewModel(it) }
                            .toSortedList { show1, show2 ->
                                show2.show.topFavCount.compareTo(show1.show.topFavCount)
                            }
                    }.doOnNext { items = it as? MutableList<DefaultShowItemViewModel> ?: it.toMutableList() }
                )
                .firstOrDefault(listOf()) { it.isNotEmpty() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.loadFinished(it)
                }, {
                    view?.loadError(it)
                })
        )
    }

    /**
     * Clearing the cache first makes the cached branch empty, which forces a fresh network
     * request.
     */
    fun reloadShows() {
        items.clear()
        unsubscribe()
        loadShows()
    }

    /**
     * Cancels an in-flight load but keeps items and the bus registration.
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
        reloadShows()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowMenuOptionClickedEvent(event: ShowMenuOptionClickedEvent) {
        // The same menu event is shared by other screens, so choices raised with another request
        // code are ignored.
        if (event.requestCode != Constants.REQUEST_TOP_FAVS_SHOW_CONTEXT_MENU) return

        when (event.option) {
            ShowMenuOption.MANAGE_TAGS ->
                selectTags(event.context, event.show)
            ShowMenuOption.ADD_TO_FAVORITES ->
                addFavorite(event.show)
            ShowMenuOption.REMOVE_FROM_FAVORITES ->
                removeFavorite(event.show)
            ShowMenuOption.SHOW_PREFERENCES ->
                displayShowPreferences(event.context, event.show)
            else -> {
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: ReloadTopFavsEvent) {
        reloadShows()
    }

    fun displayShow(context: Context, show: Show, poster: View) {
        appNavigator.navigateToShow(context, show, poster)
    }

    fun selectTags(context: Context, show: Show) {
        appNavigator.navigateToShowTags(context, show)
        analytics.logTopFavsShowMoreTagsSelected(show.id)
    }

    fun addFavorite(show: Show) {
        // The flag is set before the request finishes and stays set if the request fails. This
        // subscription is not added to subscriptions, so detach does not cancel it.
        show.favorite = true
        addFavorite.execute(show.id).subscribe(
            {
                Timber.d(show.title + " was added to favorites.")
                analytics.logTopFavsMoreAddFavoriteSelected(show.id)
            },
            {
                Timber.e(it, "An error occurred while adding " + show.title + " to favorites.")
            }
        )
    }

    fun removeFavorite(show: Show) {
        // Same pattern as addFavorite: the flag is cleared at once, and the request runs outside
        // subscriptions.
        show.favorite = false
        removeFavorite.execute(show.id).subscribe(
            {
                Timber.d(show.title + " was removed from favorites.")
                analytics.logTopFavsMoreRemoveFavoriteSelected(show.id)
            },
            {
                Timber.e(it, "An error occurred while removing " + show.title + " from favorites.")
            }
        )
    }

    fun displayShowSearch(context: Context, startX: Int, startY: Int) {
        appNavigator.navigateToShowSearch(context, startX, startY)
    }

    fun displayShowPreferences(context: Context, show: Show) {
        appNavigator.navigateToShowPreferences(context, show)
    }

    fun markEpisodeWatched(episode: Episode) {
        // The episode is marked watched locally before the request completes, and the call is not
        // cancelled by detach.
        episode.watched = true
        markEpisodeWatched.execute(episode.id).subscribe(
            {
                Timber.d("Episode with id " + episode.id + " marked watched.")
            },
            {
                Timber.e(it, "An error occurred while marking episode with id " + episode.id + " watched.")
            }
        )
    }

    private fun handleShowFavoriteEvent(eventShow: Show, isFavorite: Boolean) {
        items.filterIsInstance<DefaultShowItemViewModel>()
            .forEach { if (it.show == eventShow) it.isFavorite = isFavorite }
    }

    /**
     * Cancels whatever the current CompositeSubscription holds, including a load still in
     * progress.
     */
    private fun unsubscribe() = RxUtils.unsubscribeSafely(subscriptions)
}
