/*
 * Builds the pages of a featured screen from two separate streams: one fanart page of upcoming
 * unwatched episodes whose shows have fanart, and poster pages of featured show groups, plus an ad
 * page when ad removal is not purchased. Each stream first tries its in-memory cache and falls
 * back to the use cases. Every result is pushed to the view together with the other stream's
 * current cache. Event bus handlers update favorite flags in cached posters and trigger reloads
 * when purchases or user data change.
 */
package com.cyvivia.presentation.presenter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v4.util.Pair
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import com.cyvivia.TVSFApplication
import com.cyvivia.data.api.model.Episode
import com.cyvivia.data.api.model.Show
import com.cyvivia.data.event.PurchasesUpdatedEvent
import com.cyvivia.domain.event.FavoriteAddedEvent
import com.cyvivia.domain.event.FavoriteRemovedEvent
import com.cyvivia.domain.event.UserDataRefreshedEvent
import com.cyvivia.domain.usecase.AddFavorite
import com.cyvivia.domain.usecase.GetEpisodesBetween
import com.cyvivia.domain.usecase.GetFeaturedShows
import com.cyvivia.domain.usecase.GetShow
import com.cyvivia.domain.usecase.RemoveFavorite
import com.cyvivia.presentation.extensions.registerSafely
import com.cyvivia.presentation.extensions.unregisterSafely
import com.cyvivia.presentation.injector.annotation.MainScope
import com.cyvivia.presentation.manager.PurchaseManager
import com.cyvivia.presentation.model.FeaturedViewModel
import com.cyvivia.presentation.navigation.AppNavigator
import com.cyvivia.presentation.prefs.UserPreferences
import com.cyvivia.presentation.util.CalendarUtils
import com.cyvivia.presentation.util.RxUtils
import com.cyvivia.presentation.util.TimeConversion
import com.cyvivia.presentation.view.IFeaturedView

import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import rx.subscriptions.CompositeSubscription

import timber.log.Timber

/**
 * attach must run before load, because load does nothing without a view. detach stops the streams
 * but stays registered on the bus, so only destroy unregisters.
 */
@MainScope
@SuppressLint("UseSparseArrays")
class FeaturedPresenter @Inject constructor(
    private val appNavigator: AppNavigator,
    private val userPreferences: UserPreferences,
    private val purchaseManager: PurchaseManager,
    private val eventBus: EventBus,
    private val getFeaturedShows: GetFeaturedShows,
    private val getShow: GetShow,
    private val getEpisodesBetween: GetEpisodesBetween,
    private val addFavorite: AddFavorite,
    private val removeFavorite: RemoveFavorite
) : IPresenter<IFeaturedView> {

    /**
     * While this is null, load and its view callbacks are skipped.
     */
    private var view: IFeaturedView? = null
    private var subscriptions: CompositeSubscription? = null

    /**
     * These caches outlive detach. Only reload, a user data refresh and destroy empty them, so a
     * fresh load after reattaching can be served without a fetch.
     */
    private val fanartItems: MutableList<FeaturedViewModel> = mutableListOf()
    private val posterItems: MutableList<FeaturedViewModel> = mutableListOf()

    /**
     * Subtracted from the range end below, to line the user's day up with Eastern-based air dates.
     */
    private val timeZoneOffsetInMillis = TimeConversion.getOffsetFromEasternForUsersTimeZone(TimeZone.getDefault())
    /**
     * Written by the purchase check inside the fanart stream and read by the poster stream. It
     * stays true until that check emits.
     */
    private var showAds = true

    /**
     * The previous load's streams are cancelled before new ones start, so only one load's results
     * reach the view at a time.
     */
    fun load() {
        view?.run {
            loadStarted()
            unsubscribe()
            subscriptions = CompositeSubscription()

            // End of today plus 14 days, shifted back by the user's offset from Eastern time.
            val dateTo = CalendarUtils.dayEnd() // Find the next two weeks of episodes
                .also { it.add(Calendar.DAY_OF_YEAR, 14) }
                .also { it.add(Calendar.MILLISECOND, -timeZoneOffsetInMillis) }

            // Read once per load, so a changed preference takes effect only on the next load.
            val includeSpecials = userPreferences.includeSpecials()
            // Only the first emitted page is taken. An empty page is dropped, which leaves an
            // empty list for the concat below to reject.
            val fanartObservable = purchaseManager.isRemoveAdsPurchased()
                .doOnNext { showAds = !it }
                .flatMap {
                    getEpisodesBetween.execute(
                        TimeConversion.upcomingStart, false,
                        dateTo.timeInMillis, true, null
                    )
                }
                .filter { it.isNotEmpty() }
                .flatMap {
                    // Keeps unwatched episodes, and keeps specials only when the preference allows
                    // them.
                    rx.Observable.from(it)
                        .filter { episode -> !episode.watched && (includeSpecials || !episode.isSpecial) }
                        .toList()
                        .map { episodes ->
                            val episodesGroupedByAirDate = episodes.groupBy { it.adjustedAirDate }
                            // The outer map is sorted by air date, so pages come out oldest first.
                            // The inner map is a HashMap, so the series order within one air date
                            // follows hashing, not input order.
                            val episodesGroupedByAirDateAndSeriesId =
                                sortedMapOf<Date, MutableMap<Long, MutableList<Episode>>>()
                            episodesGroupedByAirDate.forEach { (key, episodesOnAirdate) ->
                                episodesGroupedByAirDateAndSeriesId.getOrPut(key) { hashMapOf() }
                                    .apply {
                                        // Episodes keep their list order per series, so first()
                                        // below picks the earliest-listed one.
                                        episodesOnAirdate.forEach { episode ->
                                            getOrPut(episode.seriesId) { mutableListOf() }.add(
                                                episode
                                            )
                                        }
                                    }
                            }

                            // Yields one episode per series per air date. For example, two
                            // episodes of series 7 at 20:00 on the same date collapse to the first
                            // of them.
                            val episodesSortedByAirDateTime =
                                episodesGroupedByAirDateAndSeriesId.values
                                    .flatMap { it.values }
                                    .map { it.first() }
                            // After this, take(10) caps the candidates. The empty-fanart filter
                            // can leave fewer than ten, and concatMap fetches the shows in order
                            // before the final sort by air date and time.
                            episodesSortedByAirDateTime
                        }
                        .flatMap { rx.Observable.from(it) }
                        .take(10)
                        .concatMap { episode ->
                            getShow.execute(episode.seriesId).first()
                                .map { show -> Pair.create(show, episode) }
                        }
                        .filter { !TextUtils.isEmpty(it.first!!.fanart) }
                        .toSortedList { pair1, pair2 -> FeaturedViewModel.EPISODE_AIR_DATE_TIME_ASC.compare(pair1, pair2) }
                }
                .flatMap { pairs -> rx.Observable.just(FeaturedViewModel(pairs, "", FeaturedViewModel.PageType.FANART)) }
                .first()
                .filter { !it.pairs.isEmpty() }
                .toList()
                .doOnNext { fanartItems.addAll(it) } // Update fanart cache

            val fanartObservableFromCache = rx.Observable.just(fanartItems)
            // concat subscribes to the network stream only after the cache completes, and
            // firstOrDefault stops at the first non-empty list (else gives an empty one). A
            // non-empty cache therefore skips the fetch entirely.
            subscriptions?.add(
                rx.Observable.concat(fanartObservableFromCache, fanartObservable)
                    .firstOrDefault(mutableListOf()) { !it.isEmpty() }
                    .subscribe({ viewModels ->
                        loadFinished(viewModels + posterItems)
                    }, { e -> loadError(e) })
            )

            // Each featured group becomes one POSTER page. concatMap keeps the groups in their
            // source order.
            val postersObservable = getFeaturedShows.execute()
                .flatMap {
                    // A null episode marks the pair as show-only.
                    rx.Observable.from(it)
                        .concatMap { featuredShows ->
                            rx.Observable.from(featuredShows.series)
                                .map { show -> Pair.create<Show, Episode?>(show, null) }
                                .toList()
                                .map { FeaturedViewModel(it, featuredShows.featuredTitle, FeaturedViewModel.PageType.POSTER) }
                        }
                        .toList()
                }
                .map {
                    // The AD page is always appended last.
                    if (showAds) it.add(
                    FeaturedViewModel(emptyList(), "", FeaturedViewModel.PageType.AD))
                    it
                }
                .doOnNext { posterItems.addAll(it) }

            val postersObservableFromCache = rx.Observable.just(posterItems)
            // Unlike the fanart stream, first with a predicate errors with NoSuchElementException
            // when no non-empty list arrives, and that error goes to loadError.
            subscriptions?.add(
                rx.Observable.concat(postersObservableFromCache, postersObservable)
                    .first { !it.isEmpty() }
                    .filter { !TVSFApplication.refreshingUserData }
                    .subscribe({ viewModels ->
                        loadFinished(fanartItems + viewModels)
                    }, { e -> loadError(e) })
            )
        }
    }

    /**
     * With both caches empty, each concat moves on to the network streams.
     */
    fun reload() {
        unsubscribe()
        fanartItems.clear()
        posterItems.clear()
        load()
    }

    override fun attach(view: IFeaturedView) {
        this.view = view
        eventBus.registerSafely(this)
    }

    /**
     * Caches and bus registration are kept, so events received while detached still update the
     * cached posters.
     */
    override fun detach() {
        view = null
        unsubscribe()
    }

    /**
     * Clearing the caches after detach means a later attach and load fetches everything again.
     */
    fun destroy() {
        detach()
        fanartItems.clear()
        posterItems.clear()
        eventBus.unregisterSafely(this)
    }

    private fun unsubscribe() {
        // Safe to call when subscriptions is null, before the first load.
        RxUtils.unsubscribeSafely(subscriptions)
    }

    // region Events
    /*
    Events
     */

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteAddedEvent) {
        // Changes the cached Show objects in place and does not notify the view.
        updatePosterItems(event.show, true)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteRemovedEvent) {
        updatePosterItems(event.show, false)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPurchasesUpdatedEvent(event: PurchasesUpdatedEvent) {
        // A purchase change matters only when an ad page is showing. Reloading re-runs the
        // purchase check and rebuilds the posters without the ad.
        if (posterItems.any { it.pageType == FeaturedViewModel.PageType.AD }) {
            reload()
        }
    }

    /**
     * Matching uses Show equality. Each page updates at most its first matching pair, and pages
     * without a match are left as they are.
     */
    private fun updatePosterItems(show: Show, isFavorite: Boolean) {
        if (!posterItems.isEmpty()) {
            for (model in posterItems) {
                val pairs = model.pairs
                for (i in 0 until model.pairs.size) {
                    if (pairs[i].first == show) {
                        pairs[i].first!!.isFavorite = isFavorite
                        break
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UserDataRefreshedEvent) {
        // Same as reload except that load's own unsubscribe cancels the running streams.
        fanartItems.clear()
        posterItems.clear()
        load()
    }

    //endregion

    // region Actions
    /*
    Actions
     */

    fun displayShow(
        context: Context,
        show: Show,
        poster: ImageView
    ) = appNavigator.navigateToShow(context, show, poster)

    fun displayEpisode(context: Context, episode: Episode, view: View)
            = appNavigator.navigateToEpisode(context, episode, false, view)

    fun displayShowSearch(context: Context, startX: Int, startY: Int)
            = appNavigator.navigateToShowSearch(context, startX, startY)

    fun displayShowPreferences(context: Context, show: Show)
            = appNavigator.navigateToShowPreferences(context, show)

    fun selectTags(context: Context, show: Show)
            = appNavigator.navigateToShowTags(context, show)

    /**
     * The flag is set before the request completes. On error it is only logged and stays true.
     * This subscription is not added to subscriptions, so detach does not cancel it.
     */
    fun addFavorite(show: Show) {
        show.isFavorite = true
        addFavorite.execute(show.id)
            .subscribe({ Timber.d("${show.title} was added to favorites.") },
                { e ->
                    Timber.e(
                        e,
                        "An error occurred while adding ${show.title} to favorites."
                    )
                })
    }

    /**
     * Mirrors addFavorite: the flag is cleared first, and a failure is only logged.
     */
    fun removeFavorite(show: Show) {
        show.isFavorite = false
        removeFavorite.execute(show.id)
            .subscribe({ Timber.d("${show.title} was removed from favorites.") },
                { e ->
                    Timber.e(
                        e,
                        "An error occurred while removing ${show.title} from favorites."
                    )
                })
    }

    // endregion
}
